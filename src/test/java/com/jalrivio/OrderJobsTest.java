package com.jalrivio;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.AccountsFragment;
import app.deals.IncrementDialogFragment;
import app.deals.LoginFragment;
import app.deals.MapViewModel;
import app.deals.OrderDetailsDialog;
import app.deals.OrderDetailsFragment;
import app.deals.PlaceholderFragment;
import app.deals.ProductCommentSheet;
import app.deals.RefundsFragment;
import app.deals.TrackingInfoDialog;
import app.deals.WishListFragment;
import app.logging.ApiRequestsKt;
import app.ui.binding.CardBinding2;
import app.ui.binding.ClickableRowBinding;
import app.ui.binding.DismissClickListener3;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.FeedbackFormBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.OrderDetailsBinding;
import app.ui.binding.OrdersAndReturnsBinding;
import app.ui.binding.ProductCardBinding;
import app.ui.binding.RatingSummaryBinding;
import app.ui.binding.SocialLoginBinding;
import app.ui.binding.TitleSubtitleBinding;
import app.ui.binding.UsernameFieldBinding;
import app.ui.binding.WishListBinding;
import app.ui.binding.WishlistItemBinding;
import app.util.Preferences;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonObject;
import com.jalrivio.activities.DeliveryChatActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.LoginAndSignUpActivity;
import com.jalrivio.activities.MyDownloadableProductsActivity;
import com.jalrivio.activities.MyOrdersActivity;
import com.jalrivio.activities.MyReviewListActivity;
import com.jalrivio.activities.MyWishListActivity;
import com.jalrivio.activities.OrderDetailsActivity;
import com.jalrivio.activities.OrdersAndReturnsActivity;
import com.jalrivio.activities.RMAActivity;
import com.jalrivio.activities.ReviewDetailsActivity;
import com.jalrivio.activities.WishListSharingActivity;
import com.jalrivio.stubserver.Store;
import java.time.Duration;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs around the wish list, orders, returns, downloads and reviews (E10–E19). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestBase {

    private static void wish(String productId) {
        ApiRequestsKt.addToWishList(app(), productId, new JSONObject(), "1", Collections.emptyList()).blockingFirst();
    }

    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    private long wishlistMails() {
        return server.store().outbox.stream().filter(m -> m.get("kind").getAsString().equals("wishlist")).count();
    }

    /** Opens Home and taps the wish list tab, which loads its list a moment later. */
    private static WishListFragment openWishlistTab() {
        return openWishlistTab(launch(HomeActivity.class));
    }

    private static WishListFragment openWishlistTab(HomeActivity home) {
        home.mContentViewBinding.tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof WishListFragment) return (WishListFragment) f;
        }
        throw new AssertionError("no wish list tab");
    }

    /** From Home's account tab: "My orders", then the order at that row of the list; returns its details. */
    private static OrderDetailsFragment openOrderFromHome(int position) {
        HomeActivity home = launch(HomeActivity.class);
        home.mContentViewBinding.tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountsFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof AccountsFragment) tab = (AccountsFragment) f;
        RecyclerView entries = tab.binding.mItemsRecycler;
        for (int i = 0; i < rows(entries); i++) {
            ListItemBinding entry = DataBindingUtil.getBinding(row(entries, i));
            if (entry.title.getText().toString().equals(app().getString(R.string.activity_title_my_orders))) entry.container.performClick();
        }
        MyOrdersActivity orders = launch(MyOrdersActivity.class, nextStarted());
        waitUntil(() -> rows(orders.contentViewBinding.recyclerView) == 2);
        ((OrderDetailsBinding) DataBindingUtil.getBinding(row(orders.contentViewBinding.recyclerView, position))).reorderButton.performClick(); // "view"
        OrderDetailsActivity screen = launch(OrderDetailsActivity.class, nextStarted());
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment") != null);
        return (OrderDetailsFragment) screen.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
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

    // E10: a customer with no wished items, signed in from the account tab, sees the empty wish list
    @Test
    public void anEmptyWishlistShowsItsEmptyStateAfterTheLogin() {
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.jalrivio.FacebookInitProvider");
        HomeActivity home = launch(HomeActivity.class);
        home.mContentViewBinding.tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountsFragment) ((AccountsFragment) f).binding.mTotalLayout.performClick();
        }
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        LoginAndSignUpActivity login = launch(LoginAndSignUpActivity.class, signIn.intent);
        ((SocialLoginBinding) login.mContentViewBinding).googleButton.performClick();
        waitUntil(() -> login.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
        LoginFragment sheet = (LoginFragment) login.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LoginFragment).findFirst().get();
        LoginFormBinding form = (LoginFormBinding) sheet.mContentViewBinding;
        form.getEmailEdit().setText("demo@example.com");
        form.getPasswordEdit().setText("demo123");
        form.getLoginButton().performClick();
        waitUntil(login::isFinishing);
        shadowOf(home).receiveResult(signIn.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        settle();

        WishListFragment wishlist = openWishlistTab(home);
        waitUntil(() -> wishlist.mContentViewBinding.loadingAnimation.getComposition() != null
                && wishlist.mContentViewBinding.emptyLayout.getVisibility() == View.VISIBLE);
        settle();
        assertEquals(View.VISIBLE, wishlist.mContentViewBinding.emptyLayout.getVisibility());
    }

    // E10
    @Test
    public void wishlistTabShowsTheItemsAndMovesOneToTheCart() {
        logIn();
        wish("102");
        wish("105");
        WishListFragment wishlist = openWishlistTab();
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 2);
        WishlistItemBinding first = DataBindingUtil.getBinding(row(wishlist.mContentViewBinding.recyclerView, 0));
        assertEquals("Vitamin C 500 mg, 60 tablets", first.changeCurrencyText.getText().toString());
        first.priceText.performClick(); // the row's "move to cart"
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 1);
        assertEquals(1, demo().wishlist.size());
        assertEquals("102", server.store().baskets.get("c:" + demo().id).items.get(0).get("productId").getAsString());

        WishlistItemBinding left = DataBindingUtil.getBinding(row(wishlist.mContentViewBinding.recyclerView, 0));
        left.commentIcon.performClick();
        settle();
        ProductCommentSheet sheet = (ProductCommentSheet) wishlist.getChildFragmentManager().findFragmentByTag("ProductCommentSheet");
        sheet.mContentViewBinding.input.setText("Two packs");
        ((UsernameFieldBinding) sheet.mContentViewBinding).sendButton.performClick();
        ((WishListBinding) wishlist.mContentViewBinding).getPrimaryActionText().performClick(); // update
        waitUntil(() -> demo().wishlist.get(0).get("description").getAsString().equals("Two packs"));
    }

    @Test
    public void addAllToCartKeepsWhatIsOutOfStockAndSaysSo() {
        logIn();
        wish("102");
        wish("104");
        WishListFragment wishlist = openWishlistTab();
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 2);
        ((WishListBinding) wishlist.mContentViewBinding).getSecondaryActionText().performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, demo().wishlist.size());
        assertEquals("104", demo().wishlist.get(0).get("productId").getAsString());
        assertEquals("102", server.store().baskets.get("c:" + demo().id).items.get(0).get("productId").getAsString());
    }

    // E11
    @Test
    public void sharingTheWishlistMailsItToTheFriends() {
        logIn();
        wish("110");
        WishListSharingActivity screen = launch(WishListSharingActivity.class);
        FeedbackFormBinding form = (FeedbackFormBinding) screen.contentViewBinding;
        form.emailField.setText("amy@example.com,bo@example.com");
        form.messageField.setText("Gift ideas");
        form.sendButton.performClick();
        waitUntil(screen::isFinishing);
        assertEquals(2, wishlistMails());
    }

    @Test
    public void sharingNeedsAValidAddress() {
        logIn();
        WishListSharingActivity screen = launch(WishListSharingActivity.class);
        FeedbackFormBinding form = (FeedbackFormBinding) screen.contentViewBinding;
        form.emailField.setText("amy at example");
        form.sendButton.performClick();
        settle();
        assertNotNull(form.inputLayout.getError());
        assertFalse(screen.isFinishing());
        assertEquals(0, wishlistMails());
    }

    // E12
    @Test
    public void myWishlistScreenSavesAnItemComment() {
        logIn();
        wish("102");
        MyWishListActivity screen = launch(MyWishListActivity.class, fromDrawer("My wish list", MyWishListActivity.class));
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 1);
        WishlistItemBinding item = DataBindingUtil.getBinding(row(screen.contentViewBinding.recyclerView, 0));
        item.commentIcon.performClick();
        settle();
        ProductCommentSheet sheet = (ProductCommentSheet) screen.getSupportFragmentManager().findFragmentByTag("ProductCommentSheet");
        sheet.mContentViewBinding.input.setText("For grandma");
        ((UsernameFieldBinding) sheet.mContentViewBinding).sendButton.performClick();
        settle();
        ((WishListBinding) screen.contentViewBinding).getPrimaryActionText().performClick();
        waitUntil(() -> demo().wishlist.get(0).get("description").getAsString().equals("For grandma"));
    }

    // E13
    @Test
    public void myOrdersOpenReorderAndReviewAnOrder() {
        logIn();
        String latest = server.store().orders.get(1).get("incrementId").getAsString();
        MyOrdersActivity screen = launch(MyOrdersActivity.class);
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 2);
        OrderDetailsBinding order = DataBindingUtil.getBinding(row(screen.contentViewBinding.recyclerView, 0));
        assertEquals("#" + latest, order.dateText.getText().toString());
        order.reorderButton.performClick(); // the row's "view"
        Intent details = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(latest, details.getStringExtra("incrementId"));
        order.cancelButton.performClick(); // reorder
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("118", server.store().baskets.get("c:" + demo().id).items.get(0).get("productId").getAsString());
        order.detailsButton.performClick(); // write a review: picks the order's only item
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment") != null);
    }

    // E14
    @Test
    public void orderDetailsShowItemsTotalsShipmentsInvoicesAndRefunds() {
        logIn();
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        OrderDetailsFragment details = openOrderFromHome(1);
        assertEquals(2, rows(details.mContentViewBinding.recentList));
        assertTrue(rows(details.mContentViewBinding.featuredList) >= 2);
        details.mContentViewBinding.card.performClick(); // track the shipment
        waitUntil(() -> details.getChildFragmentManager().findFragmentByTag("OrderDetailsDialog") != null);
        OrderDetailsDialog shipment = (OrderDetailsDialog) details.getChildFragmentManager().findFragmentByTag("OrderDetailsDialog");
        waitUntil(() -> rows(shipment.mContentViewBinding.itemsRv) == 2);
        shipment.mContentViewBinding.trackButton.performClick();
        settle();
        TrackingInfoDialog tracking = (TrackingInfoDialog) shipment.getChildFragmentManager().findFragmentByTag("TrackingInfoDialog");
        TitleSubtitleBinding number = DataBindingUtil.getBinding(row(tracking.mContentViewBinding.resultList, 0));
        assertEquals("TRK0001", number.subtitleView.getText().toString());

        details.requireView().findViewById(R.id.order_invoices_btn).performClick();
        settle();
        PlaceholderFragment invoices = (PlaceholderFragment) details.requireActivity().getSupportFragmentManager().findFragmentByTag("PlaceholderFragment");
        assertEquals(1, rows(invoices.mContentViewBinding.recyclerView));
        ((CardBinding2) DataBindingUtil.getBinding(row(invoices.mContentViewBinding.recyclerView, 0))).actionLayout.performClick();
        waitUntil(() -> invoices.getChildFragmentManager().findFragmentByTag("IncrementDialogFragment") != null);
        IncrementDialogFragment invoice = (IncrementDialogFragment) invoices.getChildFragmentManager().findFragmentByTag("IncrementDialogFragment");
        waitUntil(() -> rows(invoice.binding.primaryList) == 2);

        details.requireView().findViewById(R.id.order_refunds_btn).performClick();
        settle();
        RefundsFragment refunds = (RefundsFragment) details.requireActivity().getSupportFragmentManager().findFragmentByTag("RefundsFragment");
        ClickableRowBinding refund = DataBindingUtil.getBinding(row(refunds.mContentViewBinding.recyclerView, 0));
        assertEquals("#" + incrementId + "-1", refund.mboundView1.getText().toString());
    }

    // E15
    @Test
    public void theDeliveryMapFollowsTheDeliveryPersonAndTheChatSendsAMessage() {
        logIn();
        OrderDetailsFragment details = openOrderFromHome(0);
        ((DismissClickListener3) details.mContentViewBinding).secondaryButton.performClick(); // track the delivery
        OrderDetailsActivity screen = (OrderDetailsActivity) details.requireActivity();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("MapViewModel") != null);
        MapViewModel map = (MapViewModel) screen.getSupportFragmentManager().findFragmentByTag("MapViewModel");
        waitUntil(() -> map.mContentViewBinding.estimateLayout.getVisibility() == View.VISIBLE);

        map.requireView().findViewById(R.id.chat_button).performClick();
        Intent started = nextStarted();
        assertEquals(DeliveryChatActivity.class.getName(), started.getComponent().getClassName());
        DeliveryChatActivity chat = launch(DeliveryChatActivity.class, started);
        chat.contentViewBinding.searchInput.setText("Please ring twice");
        chat.contentViewBinding.clearButton.performClick();
        waitUntil(() -> rows(chat.contentViewBinding.recyclerView) == 1);
        assertEquals("", chat.contentViewBinding.searchInput.getText().toString());
    }

    // E16
    @Test
    public void aGuestLooksUpAnOrderAndSeesItsDetails() {
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        OrdersAndReturnsActivity lookup = launch(OrdersAndReturnsActivity.class);
        lookup.mContentViewBinding.postcodeInput.setText(incrementId);
        lookup.mContentViewBinding.phoneInput.setText("Demo");
        lookup.mContentViewBinding.nameInput.setText("demo@example.com");
        ((OrdersAndReturnsBinding) lookup.mContentViewBinding).submitButton.performClick();
        waitUntil(lookup::isFinishing);
        Intent next = nextStarted();
        assertEquals(incrementId, next.getStringExtra("incrementId"));
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, next);
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment") != null);
        assertEquals(incrementId, details.contentViewBinding.item.incrementId);
    }

    @Test
    public void aWrongLastNameFindsNoOrder() {
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        OrdersAndReturnsActivity lookup = launch(OrdersAndReturnsActivity.class);
        lookup.mContentViewBinding.postcodeInput.setText(incrementId);
        lookup.mContentViewBinding.phoneInput.setText("Other");
        lookup.mContentViewBinding.nameInput.setText("demo@example.com");
        ((OrdersAndReturnsBinding) lookup.mContentViewBinding).submitButton.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(lookup.isFinishing());
        assertNull(nextStarted());
    }

    // E17
    @Test
    public void aReturnRequestedFromTheOrderReachesTheStore() {
        logIn();
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        Intent intent = new Intent(app(), OrderDetailsActivity.class).putExtra("incrementId", incrementId).putExtra("orderID", incrementId);
        OrderDetailsActivity screen = launch(OrderDetailsActivity.class, intent);
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment") != null);
        OrderDetailsFragment details = (OrderDetailsFragment) screen.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
        ProductCardBinding item = DataBindingUtil.getBinding(row(details.mContentViewBinding.recentList, 0));
        item.titleView.performClick(); // return this item
        Intent returnIntent = nextStarted();
        assertEquals(RMAActivity.class.getName(), returnIntent.getComponent().getClassName());
        RMAActivity rma = launch(RMAActivity.class, returnIntent);
        waitUntil(() -> rma.mContentViewBinding.locationSpinner.getAdapter() != null);
        frame();
        rma.mContentViewBinding.sortSpinner.setSelection(2, false);
        rma.mContentViewBinding.categorySpinner.setSelection(1, false);
        rma.mContentViewBinding.locationSpinner.setSelection(1, false);
        rma.mContentViewBinding.searchInput.setText("Seal was broken");
        frame();
        submitButtonOf(rma).performClick();
        waitUntil(rma::isFinishing);
        JsonObject request = server.store().returns.get(0);
        assertEquals(incrementId, request.get("orderIncrementId").getAsString());
        assertEquals("Opened", request.getAsJsonArray("items").get(0).getAsJsonObject().get("condition").getAsString());
    }

    @Test
    public void aReturnNeedsItsChoicesMade() {
        logIn();
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        Intent intent = new Intent(app(), RMAActivity.class).putExtra("productId", "1").putExtra("orderID", incrementId).putExtra("QUANTITY", "1");
        RMAActivity rma = launch(RMAActivity.class, intent);
        waitUntil(() -> rma.mContentViewBinding.locationSpinner.getAdapter() != null);
        frame();
        rma.mContentViewBinding.searchInput.setText("Seal was broken");
        submitButtonOf(rma).performClick();
        settle();
        assertFalse(rma.isFinishing());
        assertTrue(server.store().returns.isEmpty());
    }

    private static View submitButtonOf(RMAActivity rma) {
        ViewGroup root = (ViewGroup) rma.mContentViewBinding.getRoot();
        return root.getChildAt(root.getChildCount() - 1);
    }

    // E18
    @Test
    public void aBoughtFileIsHandedToTheDownloadManager() {
        logIn();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyDownloadableProductsActivity screen = launch(MyDownloadableProductsActivity.class, fromDrawer("My downloads", MyDownloadableProductsActivity.class));
        waitUntil(() -> rows(screen.binding.list) == 1);
        DownloadItemBinding file = DataBindingUtil.getBinding(row(screen.binding.list, 0));
        assertEquals("Healthy Living Guide (e-book) - Guide (PDF)", file.nameView.getText().toString());
        file.footer.performClick(); // download
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        waitUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertTrue(request.getUri().toString().startsWith(server.baseUrl() + "download/"));
    }

    // E19
    @Test
    public void myReviewOpensItsDetails() {
        logIn();
        MyReviewListActivity screen = launch(MyReviewListActivity.class, fromDrawer("My reviews", MyReviewListActivity.class));
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 1);
        row(screen.contentViewBinding.recyclerView, 0).performClick();
        Intent next = nextStarted();
        assertEquals(ReviewDetailsActivity.class.getName(), next.getComponent().getClassName());
        ReviewDetailsActivity details = launch(ReviewDetailsActivity.class, next);
        RatingSummaryBinding review = (RatingSummaryBinding) details.getContentViewBinding();
        waitUntil(() -> review.summaryText.getText().toString().equals("Works well"));
        assertEquals("Good value for a daily vitamin.", review.titleText.getText().toString());
    }
}
