package com.jalrivio;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.CameraPreview;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.HomeFragment;
import app.deals.OrderDetailsFragment;
import app.deals.ProductMediaFragment;
import app.deals.ProfileDialogFragment;
import app.logging.ApiRequestsKt;
import app.ui.binding.AddToCartBinding;
import app.ui.binding.CreateReviewBinding;
import app.ui.binding.PaymentBinding;
import app.ui.binding.ProductDetailBinding3;
import app.ui.binding.ProductCardBinding;
import app.ui.binding.ProductItemBinding3;
import app.ui.binding.ProductItemBinding6;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.RatingBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.TitleCountBinding;
import app.ui.binding.YoutubeThumbnailBinding;
import app.util.Preferences;
import com.google.gson.JsonObject;
import com.jalrivio.activities.BaseActivity;
import com.jalrivio.activities.CatalogActivity;
import com.jalrivio.activities.CheckoutActivity;
import com.jalrivio.activities.CompareProductsActivity;
import com.jalrivio.activities.FullScreenImageScrollActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.MediaPlayerWebviewActivity;
import com.jalrivio.activities.OrderDetailsActivity;
import com.jalrivio.activities.ProductDetailsActivity;
import com.jalrivio.arcore.activities.ArActivity;
import com.jalrivio.arcore.activities.CameraWithImageActivity;
import com.jalrivio.stubserver.Store;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Product jobs (C1–C11): the product page and what it leads to, against the stand-in store server. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends AppTestBase {

    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    /** The lines of every cart the server holds (the tests use one cart at a time). */
    private List<JsonObject> cartLines() {
        List<JsonObject> lines = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Basket b : server.store().baskets.values()) lines.addAll(b.items);
        }
        return lines;
    }

    private List<String> compared() {
        List<String> ids = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Basket b : server.store().baskets.values()) ids.addAll(b.compare);
        }
        return ids;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out so its rows exist as views, and returns row i. */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    /** The product page as the product cards open it (ProductActions.openProduct). */
    private static ProductDetailsActivity openProduct(String id, String name) {
        Intent intent = new Intent(app(), ProductDetailsActivity.class)
                .putExtra("productId", id).putExtra("productName", name);
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, intent);
        waitUntil(() -> page.mContentViewBinding.getViewState() != null);
        page.mContentViewBinding.executePendingBindings();
        return page;
    }

    // C1
    @Test
    public void productPageShowsTheServersProductWithItsImagesRelatedProductsAndInfo() {
        ProductDetailsActivity page = openProduct("101", "Vitamin D3");
        assertEquals("Vitamin D3 1000 IU, 120 tablets", page.mContentViewBinding.titleText.getText().toString());
        assertEquals(2, page.mContentViewBinding.pager.getAdapter().getCount());
        assertEquals(2, count(page.mContentViewBinding.detailList));
        assertEquals(2, count(page.mContentViewBinding.itemsList));
        assertEquals("1 reviews", page.mContentViewBinding.countText.getText().toString());
    }

    // C2: the chosen option goes with the product and is priced on the page
    @Test
    public void addToCartSendsTheChosenOptionAndThePriceFollowsIt() {
        ProductDetailsActivity page = openProduct("103", "Omega-3");
        Spinner packSize = null;
        ViewGroup options = page.mContentViewBinding.chartLayout;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i) instanceof Spinner) packSize = (Spinner) options.getChildAt(i);
        }
        packSize.setSelection(2, false);
        settle();
        page.mContentViewBinding.executePendingBindings();
        assertEquals("$29.00", page.mContentViewBinding.priceText.getText().toString());

        page.findViewById(R.id.add_to_cart_btn).performClick();
        waitUntil(() -> cartLines().size() == 1);
        JsonObject line = cartLines().get(0);
        assertEquals("103", line.get("productId").getAsString());
        assertEquals("12", line.getAsJsonObject("options").get("1").getAsString());
    }

    // C2 rule: a required option left out stops the add with the server's message
    @Test
    public void aRequiredOptionLeftOutIsRefused() {
        ProductDetailsActivity page = openProduct("103", "Omega-3");
        page.findViewById(R.id.add_to_cart_btn).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Pack size"));
        assertTrue(cartLines().isEmpty());
    }

    // C2: buy now adds and goes on to checkout
    @Test
    public void buyNowAddsTheProductAndOpensCheckout() {
        ProductDetailsActivity page = openProduct("101", "Vitamin D3");
        page.findViewById(R.id.buy_now_btn).performClick();
        waitUntil(() -> cartLines().size() == 1);
        settle();
        assertNotNull(started(CheckoutActivity.class));
    }

    /** The first product card of Home's first product carousel (product 101). */
    private static View firstCarouselCard(HomeActivity home) {
        HomeFragment tab = (HomeFragment) home.homevpAdapter.getItem(0);
        // The Home tab loads its sections a second after the screen opens.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        waitUntil(() -> tab.mContentViewBinding.secondLinearLayout.getChildCount() > 0);
        ViewGroup carousel = tab.mContentViewBinding.secondLinearLayout;
        RecyclerView list = null;
        for (int i = 0; i < carousel.getChildCount() && list == null; i++) {
            Object b = DataBindingUtil.getBinding(carousel.getChildAt(i));
            if (b instanceof PaymentBinding) list = ((PaymentBinding) b).mList;
        }
        return row(list, 0);
    }

    // C2: quick add from a product card
    @Test
    public void quickAddFromAHomeProductCardAddsItToTheCart() {
        HomeActivity home = launch(HomeActivity.class);
        View card = firstCarouselCard(home);
        ((ProductItemBinding3) DataBindingUtil.getBinding(card)).favoriteImage.performClick();
        waitUntil(() -> cartLines().size() == 1);
        assertEquals("101", cartLines().get(0).get("productId").getAsString());
    }

    // C2 rule: offline, the card keeps the product in the offline cart instead
    @Test
    public void offlineQuickAddKeepsTheProductInTheOfflineCart() {
        HomeActivity home = launch(HomeActivity.class);
        View card = firstCarouselCard(home);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ((ProductItemBinding3) DataBindingUtil.getBinding(card)).favoriteImage.performClick();
        settle();
        assertTrue(cartLines().isEmpty());
        assertEquals(1, BaseActivity.getOfflineCart().getCartItems().size());
    }

    // C2 rule: back online, the customer agrees and the offline cart goes to the store's cart
    @Test
    public void backOnlineTheOfflineCartIsAddedToTheCart() {
        HomeActivity home = launch(HomeActivity.class);
        View card = firstCarouselCard(home);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((ProductItemBinding3) DataBindingUtil.getBinding(card)).favoriteImage.performClick();
        settle();
        shadowOf(cm).setActiveNetworkInfo(online);
        launch(HomeActivity.class); // the customer comes back to the app
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitUntil(() -> cartLines().size() == 1);
        waitUntil(() -> BaseActivity.getOfflineCart().getCartItems().isEmpty());
    }

    // C3
    @Test
    public void theHeartAddsTheProductToTheWishlistAndRemovesItAfterConfirming() {
        logIn();
        ProductDetailsActivity page = openProduct("102", "Vitamin C");
        page.mContentViewBinding.loadingAnimation.performClick();
        waitUntil(() -> demo().wishlist.size() == 1);
        waitUntil(() -> page.mContentViewBinding.getViewState().getInWishlist());

        page.mContentViewBinding.loadingAnimation.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> demo().wishlist.isEmpty());
    }

    // C4
    @Test
    public void compareButtonPutsTheProductOnTheCompareList() {
        ProductDetailsActivity page = openProduct("105", "Paracetamol");
        page.findViewById(R.id.add_to_compare_btn).performClick();
        waitUntil(() -> compared().contains("105"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("comparison list"));
    }

    // C5
    @Test
    public void priceAndStockAlertLinksSubscribeTheCustomer() {
        logIn();
        ProductDetailsActivity page = openProduct("104", "Multivitamin");
        assertEquals(View.VISIBLE, page.mContentViewBinding.tipText.getVisibility());
        assertEquals(View.VISIBLE, page.mContentViewBinding.hintText.getVisibility());
        page.mContentViewBinding.tipText.performClick();
        waitUntil(() -> demo().priceAlerts.contains("104"));
        page.mContentViewBinding.hintText.performClick();
        waitUntil(() -> demo().stockAlerts.contains("104"));
    }

    /** Home's "Explore now" (catalogue 267), then the named product's card there: its product page. */
    private static ProductDetailsActivity openFromExploreNow(String name) {
        HomeActivity home = launch(HomeActivity.class);
        HomeFragment tab = (HomeFragment) home.homevpAdapter.getItem(0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        waitUntil(() -> tab.mContentViewBinding.secondLinearLayout.getChildCount() > 0);
        tab.mContentViewBinding.executePendingBindings();
        ((HomeFragmentBinding) tab.mContentViewBinding).getMboundView5().performClick();
        CatalogActivity catalog = launch(CatalogActivity.class, started(CatalogActivity.class));
        waitUntil(() -> count(catalog.contentViewBinding.productsRv) == 5);
        for (int i = 0; i < 5; i++) {
            ProductItemBinding6 card = DataBindingUtil.getBinding(row(catalog.contentViewBinding.productsRv, i));
            if (card.item.name.equals(name)) card.container.performClick();
        }
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, started(ProductDetailsActivity.class));
        waitUntil(() -> page.mContentViewBinding.getViewState() != null);
        page.mContentViewBinding.executePendingBindings();
        return page;
    }

    // C1: tier prices
    @Test
    public void tierPricesAreShown() {
        ProductDetailsActivity page = openFromExploreNow("Kids Fruit Gummies, 60 pcs");
        assertEquals(2, count(page.mContentViewBinding.gridList));
        TitleCountBinding tier = DataBindingUtil.getBinding(row(page.mContentViewBinding.gridList, 0));
        assertTrue(shadowOf((android.webkit.WebView) tier.getRoot()).getLastLoadData().data.contains("Buy 3 for $9.00 each and save 10%"));
    }

    // C1: the video of the gallery opens in the video page
    @Test
    public void theGallerysVideoOpensTheVideoPage() {
        ProductDetailsActivity page = openFromExploreNow("Kids Fruit Gummies, 60 pcs");
        assertEquals(3, page.mContentViewBinding.pager.getAdapter().getCount());
        page.mContentViewBinding.pager.setCurrentItem(2);
        for (int i = 0; i < page.mContentViewBinding.pager.getChildCount(); i++) {
            YoutubeThumbnailBinding media = DataBindingUtil.getBinding(page.mContentViewBinding.pager.getChildAt(i));
            if (media.imageModel.video) media.imageView.performClick();
        }
        assertEquals(server.baseUrl() + "media/video/121.mp4", started(MediaPlayerWebviewActivity.class).getStringExtra("videoUrl"));
    }

    // C2: a configurable product's swatches choose the variant that goes to the cart, at its price
    @Test
    public void swatchChoicesGoToTheCart() {
        ProductDetailsActivity page = openFromExploreNow("Compression Socks");
        List<ViewGroup> swatchRows = new ArrayList<>();
        ViewGroup options = page.mContentViewBinding.chartLayout;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i) instanceof ViewGroup) swatchRows.add((ViewGroup) options.getChildAt(i));
        }
        ((SelectableItemBinding) DataBindingUtil.getBinding(swatchRows.get(0).getChildAt(0))).mRoot.performClick();
        ((SelectableItemBinding) DataBindingUtil.getBinding(swatchRows.get(1).getChildAt(1))).mRoot.performClick();
        page.mContentViewBinding.executePendingBindings();
        assertEquals("$15.00", page.mContentViewBinding.priceText.getText().toString());

        page.findViewById(R.id.add_to_cart_btn).performClick();
        waitUntil(() -> cartLines().size() == 1);
        JsonObject chosen = cartLines().get(0).getAsJsonObject("options").getAsJsonObject("super_attribute");
        assertEquals("50", chosen.get("93").getAsString());
        assertEquals("61", chosen.get("141").getAsString());
    }

    // C2: a bundle goes to the cart with the selection chosen
    @Test
    public void aBundleIsAddedWithItsSelection() {
        ProductDetailsActivity page = openFromExploreNow("Build-Your-Own Relief Kit");
        RadioGroup group = page.mContentViewBinding.listLayout.findViewById(R.id.bundle_option_rg);
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        page.findViewById(R.id.add_to_cart_btn).performClick();
        waitUntil(() -> cartLines().size() == 1);
        JsonObject options = cartLines().get(0).getAsJsonObject("options");
        assertEquals("2", options.getAsJsonObject("bundle_option").get("1").getAsString());
        assertEquals("1", options.getAsJsonObject("bundle_option_qty").get("1").getAsString());
    }

    // C2: a grouped product adds its items at the quantities chosen
    @Test
    public void aGroupedProductAddsItsItemsAtTheirQuantities() {
        ProductDetailsActivity page = openFromExploreNow("Cold Relief Set");
        ViewGroup firstItem = (ViewGroup) page.mContentViewBinding.chartLayout.getChildAt(1);
        firstItem.getChildAt(2).performClick(); // + : 1 becomes 2
        page.findViewById(R.id.add_to_cart_btn).performClick();
        waitUntil(() -> cartLines().size() == 2);
        assertEquals("108", cartLines().get(0).get("productId").getAsString());
        assertEquals(2, cartLines().get(0).get("qty").getAsInt());
        assertEquals(2, cartLines().get(1).get("qty").getAsInt());
    }

    // C2: the quantity stepper, held down, steps until released; that quantity goes to the cart
    @Test
    public void theQuantityStepperSetsTheQuantitySent() {
        ProductDetailsActivity page = openFromExploreNow("Kids Fruit Gummies, 60 pcs");
        View plus = page.findViewById(R.id.increment_qty_tv);
        long t = SystemClock.uptimeMillis();
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        page.mContentViewBinding.executePendingBindings();
        assertEquals("3", page.mContentViewBinding.qtyText.getText().toString());

        page.findViewById(R.id.add_to_cart_btn).performClick();
        waitUntil(() -> cartLines().size() == 1);
        assertEquals(3, cartLines().get(0).get("qty").getAsInt());
    }

    // C6
    @Test
    public void tappingAnImageOpensTheGalleryFullScreen() {
        ProductDetailsActivity page = openProduct("101", "Vitamin D3");
        waitUntil(() -> page.mContentViewBinding.pager.getChildCount() > 0);
        View image = page.mContentViewBinding.pager.getChildAt(0);
        YoutubeThumbnailBinding pageBinding = DataBindingUtil.getBinding(image);
        pageBinding.imageView.performClick();
        Intent gallery = started(FullScreenImageScrollActivity.class);
        assertNotNull(gallery);

        FullScreenImageScrollActivity screen = launch(FullScreenImageScrollActivity.class, gallery);
        assertEquals(2, screen.mContentViewBinding.viewPager.getAdapter().getCount());
        assertEquals(2, screen.mContentViewBinding.thumbnailContainer.getChildCount());
        screen.mContentViewBinding.thumbnailContainer.getChildAt(1).performClick();
        assertEquals(1, screen.mContentViewBinding.viewPager.getCurrentItem());
    }

    // C7: a 3D product's page opens its model in AR (the ARCore stand-in reports a capable device)
    @Test
    public void aThreeDProductsPageOpensItsModelInAr() {
        ProductDetailsActivity page = openFromExploreNow("Connected Weight Monitor");
        View ar = page.findViewById(R.id.ar_tv);
        assertEquals(View.VISIBLE, ar.getVisibility());
        ar.performClick();
        Intent intent = started(ArActivity.class);
        assertEquals(server.baseUrl() + "media/ar/125.glb", intent.getStringExtra("arUrl"));
        ArActivity screen = launch(ArActivity.class, intent);
        assertFalse(screen.isFinishing());
        assertNotNull(screen.getRenderable());
    }

    // C8: a "2D" AR card opens the image over the live camera, which a finger drag moves
    @Test
    public void arCardOpensTheImageOverTheCameraAndADragMovesIt() {
        Intent intent = new Intent(app(), CatalogActivity.class).putExtra("catalogType", "category")
                .putExtra("catalogTitle", "Hair Care").putExtra("catalogId", "42");
        CatalogActivity catalog = launch(CatalogActivity.class, intent);
        waitUntil(() -> count(catalog.contentViewBinding.productsRv) == 2);
        View card = null;
        for (int i = 0; i < 2; i++) {
            ProductItemBinding6 b = DataBindingUtil.getBinding(row(catalog.contentViewBinding.productsRv, i));
            if (b.arView.getVisibility() == View.VISIBLE) card = b.arView;
        }
        card.performClick();
        Intent camera = started(CameraWithImageActivity.class);
        assertTrue(camera.getStringExtra("productImage").contains("product-114"));

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraWithImageActivity screen = launch(CameraWithImageActivity.class, camera);
        assertTrue(hasPreview(screen.getBinding().overlayLayout));
        View image = screen.getBinding().coverImage;
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        float[] values = new float[9];
        ((ImageView) image).getImageMatrix().getValues(values);
        assertEquals(50f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, values[Matrix.MTRANS_Y], 0.01f);
    }

    private static boolean hasPreview(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) if (group.getChildAt(i) instanceof CameraPreview) return true;
        return false;
    }

    // C9
    @Test
    public void reviewsHeadingOpensAllReviewsAPageAtATime() {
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
            }
        }
        ProductDetailsActivity page = openProduct("110", "Face Cream");
        page.mContentViewBinding.errorText.performClick();
        settle();
        ProductMediaFragment reviews = (ProductMediaFragment) page.getSupportFragmentManager()
                .findFragmentByTag(ProductMediaFragment.class.getSimpleName());
        waitUntil(() -> count(reviews.binding.recyclerView) == 10);

        // The user drags the list up with the last reviews in view: the next page is asked for.
        RecyclerView list = reviews.binding.recyclerView;
        row(list, 9);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 2000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 1500, 0));
        waitUntil(() -> count(reviews.binding.recyclerView) == 12);
    }

    /** Opens the demo's first (complete) order and taps its first item's "write a review". */
    private static ProfileDialogFragment reviewSheetFromOrder() {
        logIn();
        Intent intent = new Intent(app(), OrderDetailsActivity.class).putExtra("incrementId", "000000001");
        OrderDetailsActivity order = launch(OrderDetailsActivity.class, intent);
        waitUntil(() -> order.contentViewBinding.item != null);
        settle();
        OrderDetailsFragment items = null;
        for (Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderDetailsFragment) items = (OrderDetailsFragment) f;
        }
        View item = row(items.mContentViewBinding.recentList, 0);
        ((ProductCardBinding) DataBindingUtil.getBinding(item)).addButton.performClick();
        settle();
        ProfileDialogFragment sheet = (ProfileDialogFragment) order.getSupportFragmentManager()
                .findFragmentByTag(ProfileDialogFragment.class.getSimpleName());
        waitUntil(() -> count(sheet.mContentViewBinding.resultsRecycler) == 2);
        return sheet;
    }

    // C10
    @Test
    public void reviewSheetOfAnOrderedItemSendsTheRatingsAndTexts() {
        ProfileDialogFragment sheet = reviewSheetFromOrder();
        CreateReviewBinding form = (CreateReviewBinding) sheet.mContentViewBinding;
        for (int i = 0; i < 2; i++) {
            RatingBinding rating = DataBindingUtil.getBinding(row(form.resultsRecycler, i));
            rating.ratingBar.setRating(4 - i);
        }
        int before = server.store().reviews.size();
        form.getNicknameInput().setText("Dana");
        form.getSummaryInput().setText("Still good");
        form.getCommentInput().setText("Bought it again.");
        form.getMboundView8().performClick();
        waitUntil(() -> server.store().reviews.size() == before + 1);
        JsonObject saved = server.store().reviews.get(before);
        assertEquals("Still good", saved.get("title").getAsString());
        assertEquals(4, saved.getAsJsonObject("ratings").get("Quality").getAsInt());
    }

    // C10 rule: a rating left unset stops the submit
    @Test
    public void aMissingRatingStopsTheReview() {
        ProfileDialogFragment sheet = reviewSheetFromOrder();
        CreateReviewBinding form = (CreateReviewBinding) sheet.mContentViewBinding;
        int before = server.store().reviews.size();
        form.getNicknameInput().setText("Dana");
        form.getSummaryInput().setText("Still good");
        form.getCommentInput().setText("Bought it again.");
        form.getMboundView8().performClick();
        settle();
        assertEquals(app().getString(R.string.alert_please_select_one_of_each_rating), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().reviews.size());
    }

    // C11
    @Test
    public void compareScreenListsTheProductsSideBySideAddsToCartAndRemoves() {
        ApiRequestsKt.addToCompare(app(), "101").blockingFirst();
        ApiRequestsKt.addToCompare(app(), "102").blockingFirst();
        CompareProductsActivity compare = launch(CompareProductsActivity.class, fromDrawer("Compare products", CompareProductsActivity.class));
        waitUntil(() -> count(compare.binding.secondaryList) == 2);
        assertEquals(3, compare.binding.emptyState.getChildCount());

        AddToCartBinding add = DataBindingUtil.getBinding(row(compare.binding.recyclerView, 1));
        add.actionButton.performClick();
        waitUntil(() -> cartLines().size() == 1);
        assertEquals("102", cartLines().get(0).get("productId").getAsString());

        ((ProductDetailBinding3) DataBindingUtil.getBinding(row(compare.binding.secondaryList, 0))).removeButton.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> count(compare.binding.secondaryList) == 1);
        assertFalse(compared().contains("101"));
    }
}
