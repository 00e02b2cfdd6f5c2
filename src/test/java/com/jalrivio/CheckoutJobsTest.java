package com.jalrivio;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.CartBottomSheet;
import app.logging.ApiRequestsKt;
import app.ui.binding.CartFragmentBindingImpl;
import app.ui.binding.ProductItemBinding5;
import app.util.Preferences;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.stubserver.Store;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Cart and checkout jobs (D1–D8). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends AppTestBase {

    /** Logs the demo customer in through the app's login call and keeps the session as the login screen does. */
    private static void logIn() {
        ObservableState form = new ObservableState();
        form.primary = "demo@example.com";
        form.tertiary = "demo123";
        CustomerProfile2 profile = ApiRequestsKt.login(app(), form).blockingFirst();
        Preferences.getEditor(app(), "customerPreference")
                .putBoolean("loggedIn", true)
                .putString("customerToken", profile.getCustomerToken())
                .commit();
    }

    private static void addToCart(String productId, int qty) {
        ApiRequestsKt.addToCart(app(), productId, String.valueOf(qty), new JSONObject(), new ArrayList<>(), new JSONArray()).blockingFirst();
    }

    private Store.Basket basket() {
        Store.Customer demo = server.store().customerByEmail("demo@example.com");
        return server.store().baskets.get("c:" + demo.id);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the cart sheet the way the abandoned-cart notification does (Home with the "email" extra) and waits for its rows. */
    private static CartBottomSheet openCart(int expectedRows) {
        Intent intent = new Intent(app(), HomeActivity.class).putExtra("email", true);
        HomeActivity home = launch(HomeActivity.class, intent);
        // Home loads its page a second after it opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName()) != null);
        CartBottomSheet sheet = (CartBottomSheet) home.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName());
        org.robolectric.shadows.ShadowLog.stream = System.out;
        settle(); settle();
        System.out.println("DBG item=" + sheet.mContentViewBinding.item + " rows=" + rows(sheet.mContentViewBinding.list) + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " view=" + sheet.getView());
        if (sheet.mContentViewBinding.item != null) System.out.println("DBG " + sheet.mContentViewBinding.item.cartItems.size()+ " " + sheet.mContentViewBinding.item.getMessage());
        waitUntil(() -> sheet.mContentViewBinding.item != null && rows(sheet.mContentViewBinding.list) == expectedRows);
        return sheet;
    }

    // D1: change a quantity and update the cart
    @Test
    public void cartShowsItsLinesAndUpdatesAQuantity() {
        logIn();
        addToCart("101", 1);
        addToCart("102", 1);
        CartBottomSheet sheet = openCart(2);
        CartFragmentBindingImpl binding = (CartFragmentBindingImpl) sheet.mContentViewBinding;
        assertEquals(app().getString(R.string.basket_x_items, 2), binding.subtitleView.getText().toString());

        ProductItemBinding5 first = androidx.databinding.DataBindingUtil.getBinding(row(binding.list, 0));
        first.quantityRow.performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        app.ui.binding.ActionListBinding menu = androidx.databinding.DataBindingUtil.getBinding(popup.getContentView());
        menu.optionThree.performClick();
        binding.titleView2.performClick();
        waitUntil(() -> basket().items.get(0).get("qty").getAsInt() == 3);
        assertEquals(1, basket().items.get(1).get("qty").getAsInt());
    }
}
