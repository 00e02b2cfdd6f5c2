package com.jalrivio;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.CartBottomSheet;
import app.logging.ApiRequestsKt;
import app.ui.binding.ActionListBinding;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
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
        return server.store().baskets.get("c:" + demo().id);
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

    /** Clicks as the user does, then lets the screen draw (bindings run on the next frame). */
    private static void click(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Presses the confirm button of the dialog on screen. */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    /** Opens the cart sheet the way the abandoned-cart notification does (Home with the "email" extra) and waits for its rows. */
    private static CartBottomSheet openCart(int expectedRows) {
        Intent intent = new Intent(app(), HomeActivity.class).putExtra("email", true);
        HomeActivity home = launch(HomeActivity.class, intent);
        // Home loads its page a second after it opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName()) != null);
        CartBottomSheet sheet = (CartBottomSheet) home.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName());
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
        assertEquals(3, rows(binding.thumbnails));

        ProductItemBinding5 first = DataBindingUtil.getBinding(row(binding.list, 0));
        click(first.quantityRow);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ActionListBinding menu = DataBindingUtil.getBinding(popup.getContentView());
        click(menu.optionThree);
        click(binding.titleView2);
        waitUntil(() -> basket().items.get(0).get("qty").getAsInt() == 3);
        assertEquals(1, basket().items.get(1).get("qty").getAsInt());
    }

    // D1: remove a line
    @Test
    public void removingALineTakesItOutOfTheCart() {
        logIn();
        addToCart("101", 1);
        addToCart("102", 1);
        CartBottomSheet sheet = openCart(2);
        ProductItemBinding5 first = DataBindingUtil.getBinding(row(sheet.mContentViewBinding.list, 0));
        click(first.detailsLayout);
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 1);
        assertEquals("102", basket().items.get(0).get("productId").getAsString());
    }

    // D1: empty the cart
    @Test
    public void emptyingTheCartClearsIt() {
        logIn();
        addToCart("101", 2);
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(2);
        click(((CartFragmentBindingImpl) sheet.mContentViewBinding).clearCartButton);
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 0);
        assertTrue(basket().items.isEmpty());
    }

    // D1: move a line to the wish list
    @Test
    public void movingALineToTheWishlist() {
        logIn();
        addToCart("110", 1);
        CartBottomSheet sheet = openCart(1);
        ProductItemBinding5 line = DataBindingUtil.getBinding(row(sheet.mContentViewBinding.list, 0));
        click(line.contentLayout);
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 0);
        assertEquals("110", demo().wishlist.get(0).get("productId").getAsString());
    }

    // D1: apply a coupon
    @Test
    public void aCouponIsAppliedAndShown() {
        logIn();
        addToCart("111", 2);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = (CartFragmentBindingImpl) sheet.mContentViewBinding;
        binding.discountCodeInput.setText("SAVE10");
        click(binding.applyDiscountButton);
        waitUntil(() -> "SAVE10".equals(binding.discountAppliedText.getText().toString()));
        assertEquals("SAVE10", basket().coupon);
        assertEquals(4, rows(binding.thumbnails));
    }

    // D1 rule: an unknown coupon is refused with the server's message
    @Test
    public void anUnknownCouponIsRefused() {
        logIn();
        addToCart("111", 1);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = (CartFragmentBindingImpl) sheet.mContentViewBinding;
        binding.discountCodeInput.setText("NOPE");
        click(binding.applyDiscountButton);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The coupon code \"NOPE\" is not valid.", ShadowToast.getTextOfLatestToast());
        assertEquals("", basket().coupon);
    }

    // D1: use reward points
    @Test
    public void rewardPointsAreAppliedToThePriceDetails() {
        logIn();
        addToCart("119", 1);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = (CartFragmentBindingImpl) sheet.mContentViewBinding;
        int points = demo().rewardPoints;
        assertEquals("You have " + points + " reward points.", binding.rewardText.getText().toString());
        binding.checkBox.performClick();
        waitUntil(() -> rows(binding.thumbnails) == 4);
        assertEquals(points, basket().points);
        assertTrue(binding.checkBox.isChecked());
    }
}
