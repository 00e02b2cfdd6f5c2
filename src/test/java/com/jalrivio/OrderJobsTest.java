package com.jalrivio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.WishListFragment;
import app.logging.ApiRequestsKt;
import app.ui.binding.WishlistItemBinding;
import app.util.Preferences;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.MyDownloadableProductsActivity;
import com.jalrivio.activities.MyOrdersActivity;
import com.jalrivio.activities.MyReviewListActivity;
import com.jalrivio.activities.MyWishListActivity;
import com.jalrivio.activities.OrderDetailsActivity;
import com.jalrivio.stubserver.Store;
import java.time.Duration;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs around the wish list, orders, returns, downloads and reviews (E10–E19). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestBase {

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

    private static void wish(String productId) {
        ApiRequestsKt.addToWishList(app(), productId, new JSONObject(), "1", Collections.emptyList()).blockingFirst();
    }

    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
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

    // E10
    @Test
    public void wishlistTabShowsTheItemsAndMovesOneToTheCart() {
        logIn();
        wish("102");
        wish("105");
        HomeActivity home = launch(HomeActivity.class);
        WishListFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof WishListFragment) tab = (WishListFragment) f;
        WishListFragment wishlist = tab;
        home.mContentViewBinding.tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 2);
        WishlistItemBinding first = DataBindingUtil.getBinding(row(wishlist.mContentViewBinding.recyclerView, 0));
        assertEquals("Vitamin C 500 mg, 60 tablets", first.titleText3.getText().toString());
        first.priceText.performClick();
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 1);
        assertEquals(1, demo().wishlist.size());
        assertEquals("102", server.store().baskets.get("c:" + demo().id).items.get(0).get("productId").getAsString());
    }

    // E12
    @Test
    public void myWishlistScreenShowsTheItems() {
        logIn();
        wish("102");
        MyWishListActivity screen = launch(MyWishListActivity.class);
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 1);
    }

    // E13
    @Test
    public void myOrdersListsTheCustomersOrders() {
        logIn();
        MyOrdersActivity screen = launch(MyOrdersActivity.class);
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 2);
    }

    // E14
    @Test
    public void orderDetailsShowTheOrder() {
        logIn();
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        Intent intent = new Intent(app(), OrderDetailsActivity.class).putExtra("incrementId", incrementId);
        OrderDetailsActivity screen = launch(OrderDetailsActivity.class, intent);
        waitUntil(() -> screen.contentViewBinding.item != null);
    }

    // E18
    @Test
    public void downloadsListTheBoughtFiles() {
        logIn();
        MyDownloadableProductsActivity screen = launch(MyDownloadableProductsActivity.class);
        waitUntil(() -> rows(screen.binding.list) == 1);
    }

    // E19
    @Test
    public void myReviewsListTheCustomersReviews() {
        logIn();
        MyReviewListActivity screen = launch(MyReviewListActivity.class);
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 1);
    }
}
