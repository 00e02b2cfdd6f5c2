/*
 * Robolectric tests that drive the app's product screens the way a user reaches them (Home's
 * carousel, "Explore now", an offer, a category) and then check the outcome in the server's store
 * state as well as on screen. Navigation helpers build on each other: home() waits for Home's tab
 * sections, the route helpers tap into a catalogue, and productPage() launches the product page
 * from the intent the app started. After each tap, the tests poll with waitUntil until the
 * server's answer shows in its baskets, customer or reviews. Reads of store collections lock the
 * store object, the same lock the review test takes while it adds reviews.
 */
package com.jalrivio;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.CameraPreview;
import app.deals.HomeFragment;
import app.deals.OrderDetailsFragment;
import app.deals.ProductMediaFragment;
import app.deals.ProfileDialogFragment;
import app.logging.ApiRequestsKt;
import app.ui.binding.AddToCartBinding;
import app.ui.binding.CreateReviewBinding;
import app.ui.binding.ExploreBinding;
import app.ui.binding.ProductDetailBinding3;
import androidx.core.content.ContextCompat;
import app.ui.binding.ProductCardBinding;
import app.ui.binding.RatingBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.TitleCountBinding;
import app.ui.binding.YoutubeThumbnailBinding;
import com.google.gson.JsonObject;
import com.jalrivio.activities.BaseActivity;
import com.jalrivio.activities.CatalogActivity;
import com.jalrivio.activities.CheckoutActivity;
import com.jalrivio.activities.CompareProductsActivity;
import com.jalrivio.activities.FullScreenImageScrollActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.MediaPlayerWebviewActivity;
import com.jalrivio.activities.MyOrdersActivity;
import com.jalrivio.activities.OrderDetailsActivity;
import com.jalrivio.activities.ProductDetailsActivity;
import com.jalrivio.activities.SubCategoryActivity;
import com.jalrivio.arcore.activities.ArActivity;
import com.jalrivio.arcore.activities.CameraWithImageActivity;
import com.jalrivio.stubserver.Store;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Product jobs: the product page and what it leads to, against the stand-in store server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
public class ProductJobsTest extends AppTestBase {

    /**
     * Tests call this inside waitUntil conditions, so every poll looks the customer up again
     * instead of keeping a reference taken before the action.
     */
    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    /** The lines of every cart the server holds (the tests use one cart at a time). */
    private List<JsonObject> cartLines() {
        // The lines are copied into a new list while the lock is held, so callers can read size
        // and elements afterwards without holding it. A condition followed by get(0) therefore
        // builds two separate lists.
        List<JsonObject> lines = new ArrayList<>();
        synchronized (server.store()) {
            // With more than one basket, line order follows the baskets map's iteration order,
            // then each basket's item order. Tests that index into the result depend on that.
            for (Store.Basket b : server.store().baskets.values()) lines.addAll(b.items);
        }
        return lines;
    }

    /**
     * Works the same way as cartLines() but gathers the product ids on the compare lists, as
     * strings such as "101", so callers can test them with contains.
     */
    private List<String> compared() {
        List<String> ids = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Basket b : server.store().baskets.values()) ids.addAll(b.compare);
        }
        return ids;
    }

    /**
     * A list whose adapter is not yet set counts as empty instead of throwing. This lets waitUntil
     * conditions poll a screen before it has bound its data.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out so its rows exist as views, and returns row i. */
    private static View row(RecyclerView list, int i) {
        // An exact 1080 by 4000 pixel measure and layout forces the list to bind its rows. Without
        // a layout pass, findViewHolderForAdapterPosition returns null for every position. Row i
        // must fit within those 4000 pixels, or the holder is null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Scrolls the list to row i, as a user does, and returns it. */
    private static View shownRow(RecyclerView list, int i) {
        // scrollToPosition only requests the scroll; the row is bound on a later layout. The loop
        // therefore draws a frame on each poll before looking for the holder.
        list.scrollToPosition(i);
        waitUntil(() -> {
            frame();
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View screen(Activity activity) {
        // The decor view is the root of the activity's whole window, so text searches from it
        // reach the toolbar as well as the content.
        return activity.getWindow().getDecorView();
    }

    /** Taps the button of the dialog on screen. */
    private static void tapDialogButton(int which) {
        // A frame runs first so a dialog opened by the previous tap is created before it is
        // fetched. The cast expects an androidx AlertDialog; the time picker test reads its
        // framework TimePickerDialog directly instead.
        frame();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** The first view of that type under the root, or null. */
    private static <T extends View> T first(View root, Class<T> type) {
        // Depth-first, pre-order search: the root itself is checked before its children, and a
        // match in an earlier child's subtree wins over later siblings.
        if (type.isInstance(root)) return type.cast(root);
        // The instanceof check is in the loop condition, so a leaf view that is not of the type
        // ends the search at once with null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Scrolls the list a row at a time, as a user does, until the text shows, and taps it. */
    private static void tapInList(RecyclerView list, String text) {
        // Scrolls one position further on each pass and stops as soon as the text is on screen. If
        // the text never appears, the loop ends after count(list) positions and tapText is left to
        // look for it.
        for (int i = 0; i < count(list) && shown(list, text) == null; i++) {
            list.scrollToPosition(i);
            frame();
        }
        tapText(list, text);
    }

    /** Home as the launcher opens it, once its tab has loaded its sections. */
    private static HomeActivity home() {
        HomeActivity home = launch(HomeActivity.class);
        // The tab fragment is taken from the pager adapter before the clock is advanced, so the
        // wait below can watch its section container.
        HomeFragment tab = (HomeFragment) home.homevpAdapter.getItem(0);
        // The Home tab loads its sections a second after the screen opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The Home tab counts as loaded once its section container has at least one child; settle
        // then lets the remaining work finish before the caller taps anything.
        waitUntil(() -> tab.mContentViewBinding.secondLinearLayout.getChildCount() > 0);
        settle();
        return home;
    }

    /** The product page the app started, once it shows its product. */
    private static ProductDetailsActivity productPage() {
        // The page is launched from the intent the app itself started, so it carries the product
        // id the tapped card sent. A non-null view state means the product's data has been bound.
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, started(ProductDetailsActivity.class));
        waitUntil(() -> page.mContentViewBinding.getViewState() != null);
        frame();
        return page;
    }

    /** Home's featured products, the card with the name: its product page. */
    private static ProductDetailsActivity fromHome(String name) {
        // Product 101's card finds the carousel. Its parent RecyclerView is the list scrolled to
        // find the wanted name, which may sit further along the same carousel.
        HomeActivity home = home();
        tapInList((RecyclerView) firstCarouselCard(home).getParent(), name);
        return productPage();
    }

    /** The catalogue the app started, once it lists its products. */
    private static CatalogActivity catalog(int products) {
        // Waits for the exact product count, not just a non-empty list. For example, catalog(5)
        // returns only when all five "Explore now" products are in the adapter.
        CatalogActivity catalog = launch(CatalogActivity.class, started(CatalogActivity.class));
        waitUntil(() -> count(catalog.contentViewBinding.productsRv) == products);
        frame();
        return catalog;
    }

    /** Home's "Explore now" (catalogue 267), then the named product's card there: its product page. */
    private static ProductDetailsActivity openFromExploreNow(String name) {
        // The "Explore now" catalogue holds five products; the callers open "Kids Fruit Gummies",
        // "Compression Socks", the bundle, the grouped set and the 3D product from it.
        tapText(screen(home()), "Explore now");
        tapInList(catalog(5).contentViewBinding.productsRv, name);
        return productPage();
    }

    /** Home's first offer ("Vitamins week", catalogue 31), then the named product's card: its product page. */
    private static ProductDetailsActivity fromOffers(String name) {
        HomeActivity home = home();
        // Finds the "Offers" heading, then searches its parent for the ViewPager that holds the
        // offer banners.
        ViewPager offers = first((View) shown(screen(home), "Offers").getParent(), ViewPager.class);
        View page = null;
        // The page currently displayed is the child whose left edge equals the pager's horizontal
        // scroll. At scroll 0 that is the first offer. If no child lines up, page stays null and
        // the next line throws.
        for (int i = 0; i < offers.getChildCount(); i++) if (offers.getChildAt(i).getLeft() == offers.getScrollX()) page = offers.getChildAt(i);
        while (!page.hasOnClickListeners()) page = ((ViewGroup) page).getChildAt(0);
        tap(page);
        tapInList(catalog(4).contentViewBinding.productsRv, name);
        return productPage();
    }

    /** Home's "Shop by category" entry, then the named product in that category: its product page. */
    private static ProductDetailsActivity fromCategory(String category, String name) {
        // Each category entry used here opens a catalogue listing a single product.
        tapText(screen(home()), category);
        tapInList(catalog(1).contentViewBinding.productsRv, name);
        return productPage();
    }

    @Test
    public void productPageShowsTheServersProductWithItsImagesRelatedProductsAndInfo() {
        // The counts below come from the server's data for product 101: two gallery images, two
        // related products and two information rows. The review count text is compared verbatim,
        // "1 reviews" included.
        ProductDetailsActivity page = fromHome("Vitamin D3 1000 IU, 120 tablets");
        assertShown(page.mContentViewBinding.titleText);
        assertEquals("Vitamin D3 1000 IU, 120 tablets", page.mContentViewBinding.titleText.getText().toString());
        assertEquals(2, page.mContentViewBinding.pager.getAdapter().getCount());
        assertEquals(2, count(page.mContentViewBinding.detailList));
        assertEquals(2, count(page.mContentViewBinding.itemsList));
        assertShown(page.mContentViewBinding.countText);
        assertEquals("1 reviews", page.mContentViewBinding.countText.getText().toString());
    }

    // each "More information" row shows its value beside its label
    @Test
    public void moreInformationShowsItsValues() {
        ProductDetailsActivity page = fromHome("Vitamin D3 1000 IU, 120 tablets");
        // The first "More information" row: child 0 is its label and child 1 its value, and both
        // must be visible.
        ViewGroup info = (ViewGroup) page.mContentViewBinding.itemsList.getChildAt(0);
        assertShown(info.getChildAt(0));
        assertShown(info.getChildAt(1));
    }

    // the chosen option goes with the product and is priced on the page
    @Test
    public void addToCartSendsTheChosenOptionAndThePriceFollowsIt() {
        ProductDetailsActivity page = fromHome("Omega-3 Fish Oil, 90 capsules");
        // The first Spinner among the page's option views is the required "Pack size" option.
        Spinner packSize = first(page.mContentViewBinding.chartLayout, Spinner.class);
        assertShown(packSize);
        // Passing false sets position 2 without animation. The displayed price must then change to
        // that pack's $29.00.
        packSize.setSelection(2, false);
        settle();
        assertShown(page.mContentViewBinding.priceText);
        assertEquals("$29.00", page.mContentViewBinding.priceText.getText().toString());

        tap(page.findViewById(R.id.add_to_cart_btn));
        waitUntil(() -> cartLines().size() == 1);
        JsonObject line = cartLines().get(0);
        // The cart line carries the product id and, under "options", the value the server expects
        // for option 1.
        assertEquals("103", line.get("productId").getAsString());
        assertEquals("12", line.getAsJsonObject("options").get("1").getAsString());
    }

    // A time option picked at noon shows and goes to the cart as 12 PM
    @Test
    public void aTimeOptionPickedAtNoonGoesToTheCartAsTwelvePm() {
        ProductDetailsActivity page = openFromExploreNow("Kids Fruit Gummies, 60 pcs");
        ViewGroup options = page.mContentViewBinding.chartLayout;
        // The time option is the last row among the options, and its first child is the text
        // field. The hint check confirms that this is the time field before it is tapped.
        TextView field = (TextView) ((ViewGroup) options.getChildAt(options.getChildCount() - 1)).getChildAt(0);
        assertEquals(app().getString(R.string.select_time), field.getHint().toString());
        tap(field);
        // Tapping the field opens a framework TimePickerDialog, not an AlertDialog, so it is read
        // straight from ShadowDialog.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = first(dialog.getWindow().getDecorView(), TimePicker.class);
        assertShown(picker);
        // setHour takes a 24-hour value, so 12 is noon. In 12-hour form, hour 12 must show as 12
        // and PM, giving "12:05 PM".
        picker.setHour(12); // the user turns the picker to 12:05 PM
        picker.setMinute(5);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertShown(field);
        assertEquals("12:05 PM", field.getText().toString());

        tap(page.findViewById(R.id.add_to_cart_btn));
        waitUntil(() -> cartLines().size() == 1);
        // Option 5 is sent as the same formatted text the field shows, not as separate hour and
        // minute numbers.
        assertEquals("12:05 PM", cartLines().get(0).getAsJsonObject("options").get("5").getAsString());
    }

    // a required option left out stops the add with the server's message
    @Test
    public void aRequiredOptionLeftOutIsRefused() {
        ProductDetailsActivity page = fromHome("Omega-3 Fish Oil, 90 capsules");
        tap(page.findViewById(R.id.add_to_cart_btn));
        // Without a pack size chosen, the refusal arrives as a toast whose text names the missing
        // option. Nothing may reach the cart.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Pack size"));
        assertTrue(cartLines().isEmpty());
    }

    // buy now adds and goes on to checkout
    @Test
    public void buyNowAddsTheProductAndOpensCheckout() {
        ProductDetailsActivity page = fromHome("Vitamin D3 1000 IU, 120 tablets");
        tap(page.findViewById(R.id.buy_now_btn));
        // The cart line must exist before checkout is checked; settle then lets the page start
        // CheckoutActivity.
        waitUntil(() -> cartLines().size() == 1);
        settle();
        assertNotNull(started(CheckoutActivity.class));
    }

    /** The first product card of Home's first product carousel (product 101). */
    private static View firstCarouselCard(HomeActivity home) {
        // Walks up from the product name to the view whose direct parent is the carousel
        // RecyclerView, which is the whole card.
        View name = shown(screen(home), "Vitamin D3 1000 IU, 120 tablets");
        while (!(name.getParent() instanceof RecyclerView)) name = (View) name.getParent();
        return name;
    }

    // quick add from a product card
    @Test
    public void quickAddFromAHomeProductCardAddsItToTheCart() {
        View card = firstCarouselCard(home());
        // Quick add sends product 101 from the card itself, without opening the product page.
        tapText(card, app().getString(R.string.add_to_cart));
        waitUntil(() -> cartLines().size() == 1);
        assertEquals("101", cartLines().get(0).get("productId").getAsString());
    }

    // offline, the card keeps the product in the offline cart instead
    @Test
    public void offlineQuickAddKeepsTheProductInTheOfflineCart() {
        View card = firstCarouselCard(home());
        // The card is taken while online so Home has loaded. A null active network then makes the
        // next tap take the offline path.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tapText(card, app().getString(R.string.add_to_cart));
        settle();
        assertTrue(cartLines().isEmpty());
        // The product is kept in BaseActivity's offline cart while the server's baskets stay
        // empty.
        assertEquals(1, BaseActivity.getOfflineCart().getCartItems().size());
    }

    // back online, the customer agrees and the offline cart goes to the store's cart
    @Test
    public void backOnlineTheOfflineCartIsAddedToTheCart() {
        View card = firstCarouselCard(home());
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline add.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tapText(card, app().getString(R.string.add_to_cart));
        settle();
        shadowOf(cm).setActiveNetworkInfo(online);
        // Opening Home again with the network back brings up the prompt that offers to send the
        // offline cart; the positive button accepts.
        launch(HomeActivity.class); // the customer comes back to the app
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitUntil(() -> cartLines().size() == 1);
        // Both waits are needed: the line must reach the server and the offline cart must be
        // emptied, or a later return would send it again.
        waitUntil(() -> BaseActivity.getOfflineCart().getCartItems().isEmpty());
    }

    @Test
    public void theHeartAddsTheProductToTheWishlistAndRemovesItAfterConfirming() {
        // The wishlist belongs to the logged-in customer, so logIn comes before the page is
        // opened.
        logIn();
        ProductDetailsActivity page = fromHome("Vitamin D3 1000 IU, 120 tablets");
        tapText(page.mContentViewBinding.getRoot(), app().getString(R.string.wishlist));
        waitUntil(() -> demo().wishlist.size() == 1);
        // The page's own state must also flip to in-wishlist, because the second tap relies on it
        // to ask before removing.
        waitUntil(() -> page.mContentViewBinding.getViewState().getInWishlist());

        // The second tap on the same control removes, but only after the confirmation dialog's
        // positive button.
        tapText(page.mContentViewBinding.getRoot(), app().getString(R.string.wishlist));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> demo().wishlist.isEmpty());
    }

    // a Home card's heart (shown on tablets) puts its product on the wish list
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void aHomeCardsHeartAddsTheProductToTheWishlist() {
        logIn();
        tapText(firstCarouselCard(home()), app().getString(R.string.wishlist));
        waitUntil(() -> demo().wishlist.size() == 1);
        assertEquals("101", demo().wishlist.get(0).get("productId").getAsString());
    }

    // the heart draws its shape, beside its word
    @Test
    public void theHeartDrawsItsShape() {
        ProductDetailsActivity page = fromHome("Vitamin D3 1000 IU, 120 tablets");
        LottieAnimationView heart = page.mContentViewBinding.loadingAnimation;
        // The Lottie composition loads asynchronously; until it arrives the heart has no drawable
        // size. A positive intrinsic width shows the shape was drawn.
        waitUntil(() -> heart.getComposition() != null);
        assertShown(heart);
        assertTrue(heart.getDrawable().getIntrinsicWidth() > 0);
        assertShown(shown((View) heart.getParent(), app().getString(R.string.wishlist)));
    }

    @Test
    public void compareButtonPutsTheProductOnTheCompareList() {
        ProductDetailsActivity page = fromHome("Vitamin D3 1000 IU, 120 tablets");
        tap(page.findViewById(R.id.add_to_compare_btn));
        // The id reaches the server's compare list first. The toast naming the "comparison list"
        // follows the server's answer.
        waitUntil(() -> compared().contains("101"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("comparison list"));
    }

    @Test
    public void priceAndStockAlertLinksSubscribeTheCustomer() {
        logIn();
        ProductDetailsActivity page = fromOffers("Multivitamin for Women, 30 tablets");
        // The tip text subscribes to price alerts and the hint text to stock alerts for product
        // 104. Each is checked on the logged-in customer.
        tap(page.mContentViewBinding.tipText);
        waitUntil(() -> demo().priceAlerts.contains("104"));
        tap(page.mContentViewBinding.hintText);
        waitUntil(() -> demo().stockAlerts.contains("104"));
    }

    // tier prices
    @Test
    public void tierPricesAreShown() {
        ProductDetailsActivity page = openFromExploreNow("Kids Fruit Gummies, 60 pcs");
        // Product "Kids Fruit Gummies" has two tier prices, one grid row each.
        assertEquals(2, count(page.mContentViewBinding.gridList));
        TitleCountBinding tier = DataBindingUtil.getBinding(page.mContentViewBinding.gridList.getChildAt(0));
        // Robolectric's web views draw no page, so they keep no height: the text loaded is what shows.
        assertTrue(shadowOf((android.webkit.WebView) tier.getRoot()).getLastLoadDataWithBaseURL().data.contains("Buy 3 for $9.00 each and save 10%"));
    }

    /** Fetches the address as a web view or model loader does (no authKey): its status and content type. */
    private static String fetch(String url) {
        try {
            // The connection sends no extra headers, matching how a web view or model loader
            // requests the file. Asking for the response code performs the request.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // The result reads like "200 video/mp4", so one equality check covers both the status
            // and the content type.
            String answer = c.getResponseCode() + " " + c.getContentType();
            c.disconnect();
            return answer;
        } catch (java.io.IOException e) {
            // A network failure becomes an AssertionError carrying the cause, so the test fails
            // instead of having to declare IOException.
            throw new AssertionError(e);
        }
    }

    // the video of the gallery opens in the video page, which can fetch it
    @Test
    public void theGallerysVideoOpensTheVideoPage() {
        ProductDetailsActivity page = openFromExploreNow("Kids Fruit Gummies, 60 pcs");
        // The gallery has three entries; setting item 2 without animation brings the video page
        // into view.
        assertEquals(3, page.mContentViewBinding.pager.getAdapter().getCount());
        page.mContentViewBinding.pager.setCurrentItem(2, false); // the user swipes to the video
        frame();
        // Only pages the pager has created are children. Each one whose model is a video is
        // tapped, which starts the video page.
        for (int i = 0; i < page.mContentViewBinding.pager.getChildCount(); i++) {
            YoutubeThumbnailBinding media = DataBindingUtil.getBinding(page.mContentViewBinding.pager.getChildAt(i));
            if (media.imageModel.video) tap(media.imageView);
        }
        String video = started(MediaPlayerWebviewActivity.class).getStringExtra("videoUrl");
        // The video address is built from the server's base URL, so fetch reaches the same test
        // server.
        assertEquals(server.baseUrl() + "media/video/121.mp4", video);
        assertEquals("200 video/mp4", fetch(video));
    }

    // a configurable product's swatches choose the variant that goes to the cart, at its price
    @Test
    public void swatchChoicesGoToTheCart() {
        ProductDetailsActivity page = openFromExploreNow("Compression Socks");
        List<ViewGroup> swatchRows = new ArrayList<>();
        ViewGroup options = page.mContentViewBinding.chartLayout;
        // Only ViewGroup children of the options layout are swatch rows; other children are
        // skipped.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i) instanceof ViewGroup) swatchRows.add((ViewGroup) options.getChildAt(i));
        }
        // The first swatch of row one and the second of row two are chosen. Together they pick the
        // variant priced at $15.00.
        tap(((SelectableItemBinding) DataBindingUtil.getBinding(swatchRows.get(0).getChildAt(0))).mRoot);
        tap(((SelectableItemBinding) DataBindingUtil.getBinding(swatchRows.get(1).getChildAt(1))).mRoot);
        assertShown(page.mContentViewBinding.priceText);
        assertEquals("$15.00", page.mContentViewBinding.priceText.getText().toString());

        tap(page.findViewById(R.id.add_to_cart_btn));
        waitUntil(() -> cartLines().size() == 1);
        // A configurable product's choices are sent under "super_attribute" as attribute id to
        // value id pairs, one per swatch row.
        JsonObject chosen = cartLines().get(0).getAsJsonObject("options").getAsJsonObject("super_attribute");
        assertEquals("50", chosen.get("93").getAsString());
        assertEquals("61", chosen.get("141").getAsString());
    }

    // a colour swatch shows its colour, with no placeholder drawn over it
    @Test
    public void aColourSwatchShowsItsColour() {
        ProductDetailsActivity page = openFromExploreNow("Compression Socks");
        ViewGroup colours = null;
        ViewGroup options = page.mContentViewBinding.chartLayout;
        // The first ViewGroup among the options is the colour row; the loop stops as soon as it is
        // found.
        for (int i = 0; i < options.getChildCount() && colours == null; i++) {
            if (options.getChildAt(i) instanceof ViewGroup) colours = (ViewGroup) options.getChildAt(i);
        }
        SelectableItemBinding black = DataBindingUtil.getBinding(colours.getChildAt(0));
        assertShown(black.iconView);
        // The colour comes from the icon's ColorDrawable background. A null image drawable shows
        // no placeholder is drawn over it.
        assertEquals(0xFF212121, ((ColorDrawable) black.iconView.getBackground()).getColor());
        assertNull(black.iconView.getDrawable());
    }

    // a bundle goes to the cart with the selection chosen, priced on the page with it
    @Test
    public void aBundleIsAddedWithItsSelection() {
        ProductDetailsActivity page = openFromExploreNow("Build-Your-Own Relief Kit");
        RadioGroup group = page.mContentViewBinding.listLayout.findViewById(R.id.bundle_option_rg);
        View ibuprofen = group.getChildAt(1); // +$3.75
        tap(ibuprofen);
        frame();
        assertShown(page.mContentViewBinding.priceText);
        // The price shown must include the chosen radio option's +$3.75.
        assertEquals("$8.75", page.mContentViewBinding.priceText.getText().toString());
        tap(page.findViewById(R.id.add_to_cart_btn));
        waitUntil(() -> cartLines().size() == 1);
        JsonObject options = cartLines().get(0).getAsJsonObject("options");
        // The bundle's option 1 is sent with the selection id and, separately, a quantity of 1.
        assertEquals("2", options.getAsJsonObject("bundle_option").get("1").getAsString());
        assertEquals("1", options.getAsJsonObject("bundle_option_qty").get("1").getAsString());
    }

    // a grouped product adds its items at the quantities chosen
    @Test
    public void aGroupedProductAddsItsItemsAtTheirQuantities() {
        ProductDetailsActivity page = openFromExploreNow("Cold Relief Set");
        // Child 0 of the options layout is not an item row, so the first item is child 1. Its
        // child 2 is the plus control.
        ViewGroup firstItem = (ViewGroup) page.mContentViewBinding.chartLayout.getChildAt(1);
        tap(firstItem.getChildAt(2)); // + : 1 becomes 2
        tap(page.findViewById(R.id.add_to_cart_btn));
        // A grouped product adds one cart line per item. Product 108 comes first, at the quantity
        // raised by the tap, and the second line is also sent at 2.
        waitUntil(() -> cartLines().size() == 2);
        assertEquals("108", cartLines().get(0).get("productId").getAsString());
        assertEquals(2, cartLines().get(0).get("qty").getAsInt());
        assertEquals(2, cartLines().get(1).get("qty").getAsInt());
    }

    // the quantity stepper, held down, steps until released; that quantity goes to the cart
    @Test
    public void theQuantityStepperSetsTheQuantitySent() {
        ProductDetailsActivity page = openFromExploreNow("Kids Fruit Gummies, 60 pcs");
        View plus = page.findViewById(R.id.increment_qty_tv);
        assertShown(plus);
        long t = SystemClock.uptimeMillis();
        // The press is held for 250 ms of main-looper time so the stepper's repeat can run before
        // the up event.
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling a further second after release checks that stepping stops. Any extra steps would
        // push the quantity past 3.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertShown(page.mContentViewBinding.qtyText);
        assertEquals("3", page.mContentViewBinding.qtyText.getText().toString());

        tap(page.findViewById(R.id.add_to_cart_btn));
        waitUntil(() -> cartLines().size() == 1);
        // The quantity sent equals the one shown, not the default of one.
        assertEquals(3, cartLines().get(0).get("qty").getAsInt());
    }

    // a sample asks for storage once; "Allow" downloads it
    @Test
    public void aSampleDownloadsOnceStorageIsAllowed() {
        ProductDetailsActivity page = fromCategory("Books", "Healthy Living Guide (e-book)");
        tapText(page.mContentViewBinding.chartLayout, "First chapter (PDF)");
        // The system asks; the user taps "Allow", and the system answers the page.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        frame();
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one enqueued request shows the sample was downloaded once, after permission, and
        // not before.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void tappingAnImageOpensTheGalleryFullScreen() {
        ProductDetailsActivity page = fromHome("Vitamin D3 1000 IU, 120 tablets");
        // The pager creates its pages during layout, so the test waits for a child before reading
        // its binding.
        waitUntil(() -> page.mContentViewBinding.pager.getChildCount() > 0);
        YoutubeThumbnailBinding pageBinding = DataBindingUtil.getBinding(page.mContentViewBinding.pager.getChildAt(0));
        tap(pageBinding.imageView);
        // The full-screen gallery is launched from the intent the tap started. It must show the
        // same two images and one thumbnail for each.
        FullScreenImageScrollActivity screen = launch(FullScreenImageScrollActivity.class, started(FullScreenImageScrollActivity.class));
        assertEquals(2, screen.mContentViewBinding.viewPager.getAdapter().getCount());
        assertEquals(2, screen.mContentViewBinding.thumbnailContainer.getChildCount());
        // Tapping the second thumbnail moves the pager to item 1.
        tap(screen.mContentViewBinding.thumbnailContainer.getChildAt(1));
        assertEquals(1, screen.mContentViewBinding.viewPager.getCurrentItem());
    }

    // a 3D product's page opens its model in AR (the ARCore stand-in reports a capable device)
    @Test
    public void aThreeDProductsPageOpensItsModelInAr() {
        ProductDetailsActivity page = openFromExploreNow("Connected Weight Monitor");
        tap(page.findViewById(R.id.ar_tv));
        Intent intent = started(ArActivity.class);
        // The model's address is built from the server's base URL. Fetching it must return the
        // binary glTF content type.
        assertEquals(server.baseUrl() + "media/ar/125.glb", intent.getStringExtra("arUrl"));
        assertEquals("200 model/gltf-binary", fetch(intent.getStringExtra("arUrl")));
        ArActivity screen = launch(ArActivity.class, intent);
        // The activity must stay open and have built a renderable from the model.
        assertFalse(screen.isFinishing());
        assertNotNull(screen.getRenderable());
    }

    // a "2D" product's "View in AR" opens the image over the live camera, which a finger drag moves
    @Test
    public void viewInArOpensTheImageOverTheCameraAndADragMovesIt() {
        // This route goes Home's "Beauty" entry, then the subcategory screen's explore button,
        // then a catalogue of five products.
        tapText(screen(home()), "Beauty");
        SubCategoryActivity beauty = launch(SubCategoryActivity.class, started(SubCategoryActivity.class));
        frame();
        tap(((ExploreBinding) beauty.binding).exploreButton);
        tapInList(catalog(5).contentViewBinding.productsRv, "Argan Hair Oil 100 ml");
        tap(productPage().findViewById(R.id.ar_tv));
        Intent camera = started(CameraWithImageActivity.class);
        // The camera screen receives the product's image address, which names product 114.
        assertTrue(camera.getStringExtra("productImage").contains("product-114"));

        // Camera and storage are granted before launch so the screen can add its live preview.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraWithImageActivity screen = launch(CameraWithImageActivity.class, camera);
        assertTrue(hasPreview(screen.getBinding().overlayLayout));
        View image = screen.getBinding().coverImage;
        assertShown(image);
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        float[] values = new float[9];
        ((ImageView) image).getImageMatrix().getValues(values);
        // The touch moves from (10,10) to (60,40), so the image's matrix translation must be 60-10
        // = 50 on x and 40-10 = 30 on y.
        assertEquals(50f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, values[Matrix.MTRANS_Y], 0.01f);
    }

    private static boolean hasPreview(ViewGroup group) {
        // Only direct children of the overlay are checked for a CameraPreview.
        for (int i = 0; i < group.getChildCount(); i++) if (group.getChildAt(i) instanceof CameraPreview) return true;
        return false;
    }

    // a list longer than a screen shows each review once, below the toolbar
    @Test
    public void reviewsHeadingOpensAllReviewsAPageAtATime() {
        List<String> titles = new ArrayList<>();
        titles.add("Lovely texture");
        // Eleven approved reviews for product 110 are added under the store's lock. With the
        // existing "Lovely texture" that makes twelve titles to find.
        synchronized (server.store()) {
            for (int i = 0; i < 11; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("productId", "110");
                r.addProperty("nickname", "Reader " + i);
                r.addProperty("title", "Review " + i);
                r.addProperty("detail", "Fine.");
                r.addProperty("status", "approved");
                JsonObject ratings = new JsonObject();
                ratings.addProperty("Quality", 4);
                r.add("ratings", ratings);
                server.store().reviews.add(r);
                titles.add("Review " + i);
            }
        }
        ProductDetailsActivity page = fromHome("Hydrating Face Cream 50 ml");
        tap(page.mContentViewBinding.errorText);
        settle();
        ProductMediaFragment reviews = (ProductMediaFragment) page.getSupportFragmentManager()
                .findFragmentByTag(ProductMediaFragment.class.getSimpleName());
        RecyclerView list = reviews.binding.recyclerView;
        // The first page holds ten reviews, fewer than the twelve stored, so scrolling must ask
        // for more.
        waitUntil(() -> count(list) == 10);
        frame();
        int[] toolbar = new int[2];
        int[] top = new int[2];
        page.mContentViewBinding.toolbar.getLocationInWindow(toolbar);
        list.getLocationInWindow(top);
        // The list's top in the window must be at or below the toolbar's bottom edge.
        assertTrue("the reviews cover the toolbar", top[1] >= toolbar[1] + page.mContentViewBinding.toolbar.getHeight());

        // The user scrolls down: near the end the next page is asked for; each review shows once, in its row.
        Map<String, Integer> seenAt = new HashMap<>();
        // Twenty drags of a third of the list's height are enough to reach the end and load the
        // second page.
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                for (String title : titles) {
                    if (shown(row, title) == null) continue;
                    // put returns the position recorded before for that title. The same title at
                    // the same position on a later pass is the same row still on screen; a
                    // different position means it is shown twice.
                    Integer before = seenAt.put(title, list.getChildAdapterPosition(row));
                    assertTrue(title + " shows twice", before == null || before == list.getChildAdapterPosition(row));
                }
            }
            drag(list, list.getHeight() / 3);
        }
        // 12 = the first page of ten plus the two remaining reviews, each seen once.
        assertEquals(12, count(list));
        assertEquals(12, seenAt.size());
    }

    /** A finger drags the list up by dy pixels, then the screen draws and the answers that came arrive. */
    private static void drag(View list, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The finger starts at 80% of the height and moves up by dy in two steps. For example,
        // with a height of 900 and dy 300 it goes from 720 to 570 to 420.
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - dy / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        // The up event comes 300 ms after the last move, so the gesture ends as a slow drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - dy, 0));
        // Five frames with real 50 ms sleeps give the server's answers, which arrive on other
        // threads, time to come in and be drawn.
        for (int i = 0; i < 5; i++) {
            frame();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** From Home's drawer: My orders, the demo's first (complete) order, and its first item's "Write a review". */
    private static ProfileDialogFragment reviewSheetFromOrder() {
        logIn();
        MyOrdersActivity orders = launch(MyOrdersActivity.class, fromDrawer(app().getString(R.string.activity_title_my_orders), MyOrdersActivity.class));
        // The demo customer has two orders; row 1 is the complete order whose item can be
        // reviewed.
        waitUntil(() -> count(orders.contentViewBinding.recyclerView) == 2);
        tapText(shownRow(orders.contentViewBinding.recyclerView, 1), app().getString(R.string.view_order));
        OrderDetailsActivity order = launch(OrderDetailsActivity.class, started(OrderDetailsActivity.class));
        waitUntil(() -> order.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment") != null);
        settle();
        OrderDetailsFragment items = (OrderDetailsFragment) order.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
        // On an order's item card, the add button opens the review sheet.
        tap(((ProductCardBinding) DataBindingUtil.getBinding(shownRow(items.mContentViewBinding.recentList, 0))).addButton);
        settle();
        ProfileDialogFragment sheet = (ProfileDialogFragment) order.getSupportFragmentManager()
                .findFragmentByTag(ProfileDialogFragment.class.getSimpleName());
        // The sheet is ready once its rating list has both rating rows.
        waitUntil(() -> count(sheet.mContentViewBinding.resultsRecycler) == 2);
        frame();
        return sheet;
    }

    /** Types the review's texts and taps its submit button. */
    private static void submitReview(CreateReviewBinding form) {
        type(form.getNicknameInput(), "Dana");
        type(form.getSummaryInput(), "Still good");
        type(form.getCommentInput(), "Bought it again.");
        // This bound view is the form's submit button, tapped after the three texts are typed.
        tap(form.getMboundView8());
    }

    @Test
    public void reviewSheetOfAnOrderedItemSendsTheRatingsAndTexts() {
        ProfileDialogFragment sheet = reviewSheetFromOrder();
        CreateReviewBinding form = (CreateReviewBinding) sheet.mContentViewBinding;
        for (int i = 0; i < 2; i++) {
            RatingBinding rating = DataBindingUtil.getBinding(shownRow(form.resultsRecycler, i));
            assertShown(rating.ratingBar);
            // The first rating row gets 4 stars and the second 3.
            rating.ratingBar.setRating(4 - i); // the finger lands on that star
        }
        // The new review is appended, so it is read at the old size's index once the size grows by
        // one.
        int before = server.store().reviews.size();
        submitReview(form);
        waitUntil(() -> server.store().reviews.size() == before + 1);
        JsonObject saved = server.store().reviews.get(before);
        assertEquals("Still good", saved.get("title").getAsString());
        // The first row's 4 is stored under "Quality", and the typed summary is stored as the
        // title.
        assertEquals(4, saved.getAsJsonObject("ratings").get("Quality").getAsInt());
    }

    // a rating left unset stops the submit
    @Test
    public void aMissingRatingStopsTheReview() {
        ProfileDialogFragment sheet = reviewSheetFromOrder();
        int before = server.store().reviews.size();
        // No rating is set before submitting, so the form must stop with its toast and the store's
        // review count must not change.
        submitReview((CreateReviewBinding) sheet.mContentViewBinding);
        settle();
        assertEquals(app().getString(R.string.alert_please_select_one_of_each_rating), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().reviews.size());
    }

    @Test
    public void compareScreenListsTheProductsSideBySideAddsToCartAndRemoves() {
        // Both products are put on the compare list through the API call directly, waiting for its
        // first result, before the screen opens.
        ApiRequestsKt.addToCompare(app(), "101").blockingFirst();
        ApiRequestsKt.addToCompare(app(), "102").blockingFirst();
        CompareProductsActivity compare = launch(CompareProductsActivity.class, fromDrawer("Compare products", CompareProductsActivity.class));
        waitUntil(() -> count(compare.binding.secondaryList) == 2);
        assertEquals(3, compare.binding.emptyState.getChildCount());

        // Row 1 of the side-by-side list is product 102's add-to-cart cell.
        AddToCartBinding add = DataBindingUtil.getBinding(shownRow(compare.binding.recyclerView, 1));
        tap(add.actionButton);
        waitUntil(() -> cartLines().size() == 1);
        assertEquals("102", cartLines().get(0).get("productId").getAsString());

        // Removing the first card needs the dialog's confirmation. Afterwards only one card is
        // left and 101 is off the server's list.
        tap(((ProductDetailBinding3) DataBindingUtil.getBinding(shownRow(compare.binding.secondaryList, 0))).removeButton);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> count(compare.binding.secondaryList) == 1);
        assertFalse(compared().contains("101"));
    }

    // a compare card's heart (shown on tablets) puts its product on the wish list
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void aCompareCardsHeartAddsTheProductToTheWishlist() {
        logIn();
        ApiRequestsKt.addToCompare(app(), "101").blockingFirst();
        CompareProductsActivity compare = launch(CompareProductsActivity.class, fromDrawer("Compare products", CompareProductsActivity.class));
        waitUntil(() -> count(compare.binding.secondaryList) == 1);
        ProductDetailBinding3 card = DataBindingUtil.getBinding(shownRow(compare.binding.secondaryList, 0));
        // On tablets the compare card's heart is its Lottie view; tapping it adds product 101 to
        // the logged-in customer's wish list.
        tap(card.loadingAnimation);
        waitUntil(() -> demo().wishlist.size() == 1);
        assertEquals("101", demo().wishlist.get(0).get("productId").getAsString());
        frame();
        // The filters are compared with equals, which for PorterDuffColorFilter checks the colour
        // and the mode.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(app(), R.color.color_product_discount), PorterDuff.Mode.SRC_IN),
                card.loadingAnimation.getColorFilter()); // the heart turns to the wish list's colour
    }
}
