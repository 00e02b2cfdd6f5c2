/*
 * Robolectric tests that drive the account screens end to end against a stub store server and
 * check both what each screen shows and what the server's store then holds: wish list, baskets,
 * mail outbox and return requests. Most tests sign in with logIn, seed data through the wish
 * helper or the store's seeded orders, reach a screen by tapping as a user would, and wait for
 * loads with waitUntil, often through rows. Tab switches go through openTab and draw, because the
 * pager only moves while it is drawn. List rows are reached through row, which scrolls first so a
 * view holder exists. The order helpers rely on the store listing exactly two orders for the demo
 * customer, shown newest first.
 */
package com.jalrivio;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.PopupWindow;
import android.widget.Spinner;
import com.google.android.material.tabs.TabLayout;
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
import app.deals.OrderItemsBottomSheet;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs around the wish list, orders, returns, downloads and reviews. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestBase {

    /**
     * Adds the product to the signed-in customer's wish list through the API call itself and
     * blocks on its first emission, so the item is stored before any screen loads. Every test that
     * calls this has already called logIn. The remaining arguments are fixed: an empty options
     * object, "1" and an empty list.
     */
    private static void wish(String productId) {
        ApiRequestsKt.addToWishList(app(), productId, new JSONObject(), "1", Collections.emptyList()).blockingFirst();
    }

    /**
     * Looks up the seeded customer by email on every call. Tests read its wishlist and its id from
     * the result, and the id also forms basket keys such as "c:" + id.
     */
    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    /**
     * Counts the outbox messages whose "kind" is "wishlist", so a share sent to two addresses is
     * expected to count 2. It relies on every outbox message carrying a "kind" member.
     */
    private long wishlistMails() {
        return server.store().outbox.stream().filter(m -> m.get("kind").getAsString().equals("wishlist")).count();
    }

    /** Lets the screen draw for a while, as a device does: pagers and sheets move only when drawn. */
    private static void draw(Activity screen) {
        // The decor view must already be laid out, since Bitmap.createBitmap rejects a zero width
        // or height.
        View decor = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty rounds of 16 ms give about 640 ms of frame-paced clock time, with a draw after
        // each step so that animations advanced by drawing get to run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        settle();
    }

    /** Taps Home's tab that shows the name and lets the pager draw until it is there. */
    private static void openTab(HomeActivity home, String name) {
        // Every tab whose text matches is tapped. An unknown name taps nothing, yet the pager is
        // still drawn, so the caller only finds out when its fragment lookup fails.
        TabLayout tabs = home.mContentViewBinding.tabs;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) tap(tabs.getTabAt(i).view);
        }
        draw(home);
    }

    /** Opens Home and taps the wish list tab, which loads its list a moment later. */
    private static WishListFragment openWishlistTab() {
        return openWishlistTab(launch(HomeActivity.class));
    }

    /**
     * Uses an already launched Home, so a test that signed in through Home can go on in the same
     * activity.
     */
    private static WishListFragment openWishlistTab(HomeActivity home) {
        openTab(home, "Wish list");
        // Only the activity's top-level fragments are searched, and the first WishListFragment
        // found is returned.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof WishListFragment) return (WishListFragment) f;
        }
        throw new AssertionError("no wish list tab");
    }

    /** From the drawer: "My orders", then "View order" on the order at that row of the list; returns its details. */
    private static OrderDetailsFragment openOrderFromHome(int position) {
        // Waits for exactly two orders, the count the seeded store holds. Row 0 is the newer
        // order, store index 1, and row 1 is store index 0, which is why the refund test pairs
        // position 1 with orders.get(0).
        MyOrdersActivity orders = launch(MyOrdersActivity.class, fromDrawer("My orders", MyOrdersActivity.class));
        waitUntil(() -> rows(orders.contentViewBinding.recyclerView) == 2);
        tap(((OrderDetailsBinding) DataBindingUtil.getBinding(row(orders.contentViewBinding.recyclerView, position))).reorderButton); // "View order"
        // "View order" starts OrderDetailsActivity, and the started intent is then launched so
        // that its extras reach the screen.
        OrderDetailsActivity screen = launch(OrderDetailsActivity.class, started(OrderDetailsActivity.class));
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment") != null);
        // One frame after the fragment appears lets its lists bind before callers read them.
        frame();
        return (OrderDetailsFragment) screen.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
    }

    private static int rows(RecyclerView list) {
        // Gives -1 while no adapter is set, so waits such as rows(...) == 2 keep polling instead
        // of throwing before the list is wired.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at that position, scrolled to as a user scrolls. */
    private static View row(RecyclerView list, int position) {
        // The first frame lays the list out before scrolling, and the second binds the holder at
        // the target position. Without them findViewHolderForAdapterPosition can return null for a
        // row that exists.
        frame();
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the position in the message when no holder is bound. Callers read bindings
        // from the returned itemView with DataBindingUtil.getBinding.
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    // a customer with no wished items, signed in from the account tab, sees the empty wish list
    @Test
    public void anEmptyWishlistShowsItsEmptyStateAfterTheLogin() {
        // A no-op executor drops the Facebook SDK's background tasks. Setting up its init provider
        // then initialises the SDK as app start would, before the login screen is reached.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.jalrivio.FacebookInitProvider");
        HomeActivity home = launch(HomeActivity.class);
        openTab(home, "Account");
        AccountsFragment account = null;
        // Keeps the last AccountsFragment found. The tap below would throw if the account tab
        // never attached one.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof AccountsFragment) account = (AccountsFragment) f;
        tap(account.binding.mTotalLayout); // "Sign in or register"
        // Sign-in is started for a result, so the login's result code and intent are handed back
        // to Home by hand once the login activity is finishing.
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        LoginAndSignUpActivity login = launch(LoginAndSignUpActivity.class, signIn.intent);
        tap(((SocialLoginBinding) login.mContentViewBinding).googleButton);
        waitUntil(() -> login.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
        LoginFragment sheet = (LoginFragment) login.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LoginFragment).findFirst().get();
        LoginFormBinding form = (LoginFormBinding) sheet.mContentViewBinding;
        type(form.getEmailEdit(), "demo@example.com");
        type(form.getPasswordEdit(), "demo123");
        tap(form.getLoginButton());
        waitUntil(login::isFinishing);
        shadowOf(home).receiveResult(signIn.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        settle();

        WishListFragment wishlist = openWishlistTab(home);
        // Waits both for the loading animation's composition and for the empty layout to be
        // visible, so the empty state is checked only after the list has loaded.
        waitUntil(() -> wishlist.mContentViewBinding.loadingAnimation.getComposition() != null
                && wishlist.mContentViewBinding.emptyLayout.getVisibility() == View.VISIBLE);
        assertShown(wishlist.mContentViewBinding.emptyLayout);
        WishListBinding empty = (WishListBinding) wishlist.mContentViewBinding;
        assertShown(empty.getTitleText());
        assertEquals(app().getString(R.string.empty_wishlist), empty.getTitleText().getText().toString());
        assertShown(empty.getSubtitleText());
        assertEquals(app().getString(R.string.there_is_not_item_in_your_wishlist), empty.getSubtitleText().getText().toString());
    }

    // the tab shows the wished items; one moves to the cart, the other keeps a comment
    @Test
    public void wishlistTabShowsTheItemsAndMovesOneToTheCart() {
        logIn();
        // Products 102 and 105 are wished in that order, and row 0 shows 102's name, Vitamin C.
        // After 102 moves to the cart one row remains, the server keeps one item, and the basket's
        // first item is 102.
        wish("102");
        wish("105");
        WishListFragment wishlist = openWishlistTab();
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 2);
        WishlistItemBinding first = DataBindingUtil.getBinding(row(wishlist.mContentViewBinding.recyclerView, 0));
        assertShown(first.changeCurrencyText);
        assertEquals("Vitamin C 500 mg, 60 tablets", first.changeCurrencyText.getText().toString());
        tapText(first.getRoot(), "Move to cart");
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 1);
        assertEquals(1, demo().wishlist.size());
        assertEquals("102", server.store().baskets.get("c:" + demo().id).items.get(0).get("productId").getAsString());

        tapText(row(wishlist.mContentViewBinding.recyclerView, 0), "Comment");
        settle();
        // The comment sheet is looked up in the wish list fragment's own child manager, not the
        // activity's.
        ProductCommentSheet sheet = (ProductCommentSheet) wishlist.getChildFragmentManager().findFragmentByTag("ProductCommentSheet");
        type(sheet.mContentViewBinding.input, "Two packs");
        tapText(sheet.requireView(), "Send");
        settle();
        // "Send" only closes the sheet; the server is checked after "Update wish list", by polling
        // the one remaining item's description.
        tapText(wishlist.requireView(), "Update wish list");
        waitUntil(() -> demo().wishlist.get(0).get("description").getAsString().equals("Two packs"));
    }

    @Test
    public void addAllToCartKeepsWhatIsOutOfStockAndSaysSo() {
        logIn();
        wish("102");
        wish("104");
        WishListFragment wishlist = openWishlistTab();
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 2);
        // Of 102 and 104, only 102 reaches the basket. The list drops from 2 rows to 1, and the
        // toast names the product that stayed.
        tapText(wishlist.requireView(), "Add all to cart");
        // The tab lists only what stayed, and says what could not be added.
        waitUntil(() -> rows(wishlist.mContentViewBinding.recyclerView) == 1);
        assertEquals("We couldn't add these products to the cart: Multivitamin for Women, 30 tablets.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, demo().wishlist.size());
        assertEquals("104", demo().wishlist.get(0).get("productId").getAsString());
        assertEquals("102", server.store().baskets.get("c:" + demo().id).items.get(0).get("productId").getAsString());
    }

    /** The wish list tab's share action in Home's toolbar. */
    private static WishListSharingActivity openSharing() {
        HomeActivity home = launch(HomeActivity.class);
        openWishlistTab(home);
        // The share item is tapped after the wish list tab has been opened.
        tap(home.findViewById(R.id.menu_item_share));
        return launch(WishListSharingActivity.class, started(WishListSharingActivity.class));
    }

    @Test
    public void sharingTheWishlistMailsItToTheFriends() {
        logIn();
        wish("110");
        WishListSharingActivity screen = openSharing();
        FeedbackFormBinding form = (FeedbackFormBinding) screen.contentViewBinding;
        // Two comma-separated addresses give two wishlist mails, one per address. The screen
        // finishes once they are sent.
        type(form.emailField, "amy@example.com, bo@example.com");
        type(form.messageField, "Gift ideas");
        tap(form.sendButton);
        waitUntil(screen::isFinishing);
        assertEquals(2, wishlistMails());
    }

    @Test
    public void sharingNeedsAValidAddress() {
        logIn();
        WishListSharingActivity screen = openSharing();
        FeedbackFormBinding form = (FeedbackFormBinding) screen.contentViewBinding;
        // A text without a valid address sets an error on the input layout, keeps the screen open
        // and sends no mail. The list is empty here, and the screen still opens.
        type(form.emailField, "amy at example");
        tap(form.sendButton);
        settle();
        assertNotNull(form.inputLayout.getError());
        assertFalse(screen.isFinishing());
        assertEquals(0, wishlistMails());
    }

    private static MyWishListActivity openMyWishlist(int items) {
        MyWishListActivity screen = launch(MyWishListActivity.class, fromDrawer("My wish list", MyWishListActivity.class));
        // Waits for the exact item count the caller seeded, so a stale or partly loaded list never
        // passes.
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == items);
        return screen;
    }

    @Test
    public void myWishlistScreenSavesAnItemComment() {
        logIn();
        wish("102");
        MyWishListActivity screen = openMyWishlist(1);
        assertShown(shown(screen.contentViewBinding.toolbar, "My wish list"));
        tapText(row(screen.contentViewBinding.recyclerView, 0), "Comment");
        settle();
        // Unlike the Home tab, this screen keeps the comment sheet in the activity's fragment
        // manager.
        ProductCommentSheet sheet = (ProductCommentSheet) screen.getSupportFragmentManager().findFragmentByTag("ProductCommentSheet");
        type(sheet.mContentViewBinding.input, "For grandma");
        tapText(sheet.requireView(), "Send");
        settle();
        tapText(screen.contentViewBinding.getRoot(), "Update wish list");
        waitUntil(() -> demo().wishlist.get(0).get("description").getAsString().equals("For grandma"));
    }

    @Test
    public void myWishlistScreenChangesAQuantityAndMovesTheItemToTheCart() {
        logIn();
        wish("102");
        MyWishListActivity screen = openMyWishlist(1);
        tapText(row(screen.contentViewBinding.recyclerView, 0), "Change quantity");
        // "Change quantity" shows a popup window. Tapping its "2" before "Move to cart" makes the
        // basket item's qty 2.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tapText(popup.getContentView(), "2");
        tapText(row(screen.contentViewBinding.recyclerView, 0), "Move to cart");
        waitUntil(() -> demo().wishlist.isEmpty());
        assertEquals(2, server.store().baskets.get("c:" + demo().id).items.get(0).get("qty").getAsInt());
    }

    @Test
    public void myWishlistScreenRemovesAnItemAndAddsTheRestToTheCart() {
        logIn();
        wish("102");
        wish("105");
        MyWishListActivity screen = openMyWishlist(2);
        tapText(row(screen.contentViewBinding.recyclerView, 0), "Remove");
        // Removing asks for confirmation in an AlertDialog, and only its positive button removes
        // the item. The wait then checks both the server and the list, which drop from 2 to 1.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> demo().wishlist.size() == 1 && rows(screen.contentViewBinding.recyclerView) == 1);
        // Only one wished item remains, so the basket is expected to end with exactly one line.
        tapText(screen.contentViewBinding.getRoot(), "Add all to cart");
        waitUntil(() -> demo().wishlist.isEmpty());
        assertEquals(1, server.store().baskets.get("c:" + demo().id).items.size());
    }

    @Test
    public void myOrdersOpenReorderAndReviewAnOrder() {
        logIn();
        // Store index 1 is the newer order, which the list shows first as "#" followed by its
        // increment id.
        String latest = server.store().orders.get(1).get("incrementId").getAsString();
        MyOrdersActivity screen = launch(MyOrdersActivity.class, fromDrawer("My orders", MyOrdersActivity.class));
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 2);
        OrderDetailsBinding order = DataBindingUtil.getBinding(row(screen.contentViewBinding.recyclerView, 0));
        assertShown(order.dateText);
        assertEquals("#" + latest, order.dateText.getText().toString());
        tap(order.reorderButton); // "View order"
        // "View order" puts the order's increment id in the started intent's "incrementId" extra.
        assertEquals(latest, started(OrderDetailsActivity.class).getStringExtra("incrementId"));
        tap(order.cancelButton); // "Reorder"
        // Reordering shows a dialog, and once it is up the basket's first item is expected to be
        // product 118.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("118", server.store().baskets.get("c:" + demo().id).items.get(0).get("productId").getAsString());
        tap(order.detailsButton); // "Write a review": picks the order's only item
        // This order has one item, so the review dialog opens directly without an item picker.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment") != null);
    }

    @Test
    public void reviewingATwoItemOrderOffersBothItems() {
        logIn();
        MyOrdersActivity screen = launch(MyOrdersActivity.class, fromDrawer("My orders", MyOrdersActivity.class));
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 2);
        // Row 1 is the older order with two items, so the review action first opens a sheet that
        // lists both items.
        tap(((OrderDetailsBinding) DataBindingUtil.getBinding(row(screen.contentViewBinding.recyclerView, 1))).detailsButton);
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderItemsBottomSheet));
        settle();
        RecyclerView items = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderItemsBottomSheet)
                .findFirst().get().requireView().findViewById(R.id.order_items_rv);
        assertEquals(2, rows(items));
        assertShown(row(items, 1));
    }

    @Test
    public void orderDetailsShowItemsTotalsAndTrackTheShipment() {
        logIn();
        // Position 1 opens the older order, whose two items fill recentList.
        OrderDetailsFragment details = openOrderFromHome(1);
        assertEquals(2, rows(details.mContentViewBinding.recentList));
        assertShown(row(details.mContentViewBinding.recentList, 1));
        assertTrue(rows(details.mContentViewBinding.featuredList) >= 2);
        assertShown(shown(details.requireView(), "Payment method"));
        tapText(details.requireView(), "Track shipment");
        // The shipment dialog is a child of the details fragment, and its tracking dialog is in
        // turn a child of the shipment dialog. Each lookup uses the matching child manager.
        waitUntil(() -> details.getChildFragmentManager().findFragmentByTag("OrderDetailsDialog") != null);
        OrderDetailsDialog shipment = (OrderDetailsDialog) details.getChildFragmentManager().findFragmentByTag("OrderDetailsDialog");
        waitUntil(() -> rows(shipment.mContentViewBinding.itemsRv) == 2);
        tap(shipment.mContentViewBinding.trackButton);
        settle();
        TrackingInfoDialog tracking = (TrackingInfoDialog) shipment.getChildFragmentManager().findFragmentByTag("TrackingInfoDialog");
        TitleSubtitleBinding number = DataBindingUtil.getBinding(row(tracking.mContentViewBinding.resultList, 0));
        assertShown(number.subtitleView);
        assertEquals("TRK0001", number.subtitleView.getText().toString());
    }

    @Test
    public void theInvoiceSheetOpensFromTheOrderPage() {
        logIn();
        OrderDetailsFragment details = openOrderFromHome(1);
        tapText(details.requireView(), "Invoices");
        // The invoice list is attached to the activity's fragment manager, while the single
        // invoice it opens is attached to that list's child manager.
        PlaceholderFragment invoices = (PlaceholderFragment) details.requireActivity().getSupportFragmentManager().findFragmentByTag("PlaceholderFragment");
        assertEquals(1, rows(invoices.mContentViewBinding.recyclerView));
        tapText(row(invoices.mContentViewBinding.recyclerView, 0), "View invoice");
        waitUntil(() -> invoices.getChildFragmentManager().findFragmentByTag("IncrementDialogFragment") != null);
        IncrementDialogFragment invoice = (IncrementDialogFragment) invoices.getChildFragmentManager().findFragmentByTag("IncrementDialogFragment");
        // The opened invoice is expected to show two lines.
        waitUntil(() -> rows(invoice.binding.primaryList) == 2);
        assertShown(row(invoice.binding.primaryList, 0));
    }

    @Test
    public void aRefundShowsItsItemsAndAmount() {
        logIn();
        // The older order, store index 0, carries the refund. The refund row's title is "#" +
        // incrementId + "-1", and its total begins with "Refunded: ".
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        OrderDetailsFragment details = openOrderFromHome(1);
        tapText(details.requireView(), "Refunds");
        RefundsFragment refunds = (RefundsFragment) details.requireActivity().getSupportFragmentManager().findFragmentByTag("RefundsFragment");
        View refund = row(refunds.mContentViewBinding.recyclerView, 0);
        assertShown(shown(refund, "#" + incrementId + "-1"));
        TextView amount = refund.findViewById(R.id.refund_totals);
        assertShown(amount);
        assertTrue(amount.getText().toString(), amount.getText().toString().startsWith("Refunded: "));
    }

    @Test
    public void theDeliveryMapFollowsTheDeliveryPersonAndTheChatSendsAMessage() {
        logIn();
        // Position 0 opens the newer order, store index 1, whose delivery OTP and delivery
        // person's panel are shown on the page.
        OrderDetailsFragment details = openOrderFromHome(0);
        assertShown(shown(details.requireView(), "Delivery OTP: " + server.store().orders.get(1).get("otp").getAsString()));
        assertShown(shown(details.requireView(), "Sam Rider")); // the delivery person's panel
        assertShown(shown(details.requireView(), "0559876543"));
        tapText(details.requireView(), "Track the delivery");
        OrderDetailsActivity screen = (OrderDetailsActivity) details.requireActivity();
        // The map screen is found by the tag "MapViewModel" in the activity's fragment manager. It
        // counts as loaded once the estimate layout is visible.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("MapViewModel") != null);
        MapViewModel map = (MapViewModel) screen.getSupportFragmentManager().findFragmentByTag("MapViewModel");
        waitUntil(() -> map.mContentViewBinding.estimateLayout.getVisibility() == View.VISIBLE);
        assertShown(map.mContentViewBinding.estimateValueText);
        assertTrue(map.mContentViewBinding.estimateValueText.getText().toString().endsWith(" min"));

        tapText(map.requireView(), "Chat with the delivery person");
        DeliveryChatActivity chat = launch(DeliveryChatActivity.class, started(DeliveryChatActivity.class));
        type(chat.contentViewBinding.searchInput, "Please ring twice");
        tapText(chat.contentViewBinding.getRoot(), "Send");
        // Sending a message adds one row to the chat and empties the input field.
        waitUntil(() -> rows(chat.contentViewBinding.recyclerView) == 1);
        assertEquals("", chat.contentViewBinding.searchInput.getText().toString());
    }

    @Test
    public void aCompleteOrderOffersNoDeliveryTracking() {
        logIn();
        OrderDetailsFragment details = openOrderFromHome(1);
        // Neither label is found on the older order's page, which offers no delivery tracking and
        // no cancelling.
        assertNull(shown(details.requireView(), "Track the delivery"));
        assertNull(shown(details.requireView(), "Cancel order"));
    }

    /** Home's account tab, signed out: "Orders and returns". */
    private static OrdersAndReturnsActivity openOrderLookup() {
        // No logIn before this, so the account tab shows its signed-out actions, one of which is
        // "Orders and returns".
        HomeActivity home = launch(HomeActivity.class);
        openTab(home, "Account");
        tapText(home.mContentViewBinding.pager, "Orders and returns");
        return launch(OrdersAndReturnsActivity.class, started(OrdersAndReturnsActivity.class));
    }

    @Test
    public void aGuestLooksUpAnOrderAndSeesItsDetails() {
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        OrdersAndReturnsActivity lookup = openOrderLookup();
        // The order number goes into postcodeInput, the last name "Demo" into phoneInput and the
        // email into nameInput.
        type(lookup.mContentViewBinding.postcodeInput, incrementId);
        type(lookup.mContentViewBinding.phoneInput, "Demo");
        type(lookup.mContentViewBinding.nameInput, "demo@example.com");
        tap(((OrdersAndReturnsBinding) lookup.mContentViewBinding).submitButton);
        // A match finishes the lookup and starts OrderDetailsActivity for that increment id, whose
        // page heading is then checked.
        waitUntil(lookup::isFinishing);
        Intent next = started(OrderDetailsActivity.class);
        assertEquals(incrementId, next.getStringExtra("incrementId"));
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, next);
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment") != null);
        OrderDetailsFragment page = (OrderDetailsFragment) details.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
        assertShown(shown(page.requireView(), "Order #" + incrementId));
    }

    @Test
    public void aWrongLastNameFindsNoOrder() {
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        OrdersAndReturnsActivity lookup = openOrderLookup();
        type(lookup.mContentViewBinding.postcodeInput, incrementId);
        // With the last name "Other", a dialog appears, the lookup stays open and nothing further
        // is started.
        type(lookup.mContentViewBinding.phoneInput, "Other");
        type(lookup.mContentViewBinding.nameInput, "demo@example.com");
        tap(((OrdersAndReturnsBinding) lookup.mContentViewBinding).submitButton);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(lookup.isFinishing());
        assertNull(nextStarted());
    }

    /** From the order page of the older order: its first item's return action. */
    private static RMAActivity openReturn() {
        // The older order, store index 0, is opened, and tapping its first item's titleView starts
        // the return screen.
        OrderDetailsFragment details = openOrderFromHome(1);
        ProductCardBinding item = DataBindingUtil.getBinding(row(details.mContentViewBinding.recentList, 0));
        tap(item.titleView); // return this item
        RMAActivity rma = launch(RMAActivity.class, started(RMAActivity.class));
        // The location spinner's adapter being set marks the return options as loaded, and one
        // frame then lays them out.
        waitUntil(() -> rma.mContentViewBinding.locationSpinner.getAdapter() != null);
        frame();
        return rma;
    }

    private static void choose(Spinner spinner, int position) {
        assertShown(spinner);
        // Selecting with animate false and then running a frame lets the spinner's selection
        // listener run before the next step.
        spinner.setSelection(position, false);
        frame();
    }

    @Test
    public void aReturnRequestedFromTheOrderReachesTheStore() {
        logIn();
        String incrementId = server.store().orders.get(0).get("incrementId").getAsString();
        RMAActivity rma = openReturn();
        // Positions 2, 1 and 1 are chosen; with them and a reason, the stored request has the
        // order's increment id, and its first item has condition "Opened".
        choose(rma.mContentViewBinding.sortSpinner, 2);
        choose(rma.mContentViewBinding.categorySpinner, 1);
        choose(rma.mContentViewBinding.locationSpinner, 1);
        type(rma.mContentViewBinding.searchInput, "Seal was broken");
        tap(submitButtonOf(rma));
        waitUntil(rma::isFinishing);
        JsonObject request = server.store().returns.get(0);
        assertEquals(incrementId, request.get("orderIncrementId").getAsString());
        assertEquals("Opened", request.getAsJsonArray("items").get(0).getAsJsonObject().get("condition").getAsString());
    }

    @Test
    public void aReturnNeedsItsChoicesMade() {
        logIn();
        RMAActivity rma = openReturn();
        // No spinner is changed from its first entry, so submitting keeps the screen open and
        // records no return.
        type(rma.mContentViewBinding.searchInput, "Seal was broken");
        tap(submitButtonOf(rma));
        settle();
        assertFalse(rma.isFinishing());
        assertTrue(server.store().returns.isEmpty());
    }

    private static View submitButtonOf(RMAActivity rma) {
        ViewGroup root = (ViewGroup) rma.mContentViewBinding.getRoot();
        // The submit button is the last child of the binding's root, so this depends on the
        // layout's child order. The root must be a ViewGroup for the cast.
        return root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void aBoughtFileIsHandedToTheDownloadManager() {
        logIn();
        // Storage write permission is granted up front so the download goes ahead without a
        // permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyDownloadableProductsActivity screen = launch(MyDownloadableProductsActivity.class, fromDrawer("My downloads", MyDownloadableProductsActivity.class));
        waitUntil(() -> rows(screen.binding.list) == 1);
        DownloadItemBinding file = DataBindingUtil.getBinding(row(screen.binding.list, 0));
        assertShown(file.nameView);
        assertEquals("Healthy Living Guide (e-book) - Guide (PDF)", file.nameView.getText().toString());
        tap(file.footer); // download
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // One request reaches the shadow download manager, and its URI lies under the stub
        // server's "download/" path.
        waitUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertTrue(request.getUri().toString().startsWith(server.baseUrl() + "download/"));
    }

    @Test
    public void myReviewOpensItsDetails() {
        logIn();
        MyReviewListActivity screen = launch(MyReviewListActivity.class, fromDrawer("My reviews", MyReviewListActivity.class));
        // One review is listed. Tapping it starts ReviewDetailsActivity, whose text is loaded
        // later, so the wait is on summaryText before titleText is checked.
        waitUntil(() -> rows(screen.contentViewBinding.recyclerView) == 1);
        tap(row(screen.contentViewBinding.recyclerView, 0));
        ReviewDetailsActivity details = launch(ReviewDetailsActivity.class, started(ReviewDetailsActivity.class));
        RatingSummaryBinding review = (RatingSummaryBinding) details.getContentViewBinding();
        waitUntil(() -> review.summaryText.getText().toString().equals("Works well"));
        assertShown(review.titleText);
        assertEquals("Good value for a daily vitamin.", review.titleText.getText().toString());
    }
}
