package com.jalrivio;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.BaseFragment3;
import app.deals.CameraSearchChoiceDialog;
import app.deals.EmptyStateFragment;
import app.deals.CategoriesFragment;
import app.deals.FilterOptionsDialog;
import app.deals.HomeFragment;
import app.deals.SortBottomSheet;
import app.deals.SubCategoryFragment;
import app.logging.ApiRequestsKt;
import app.search.MaterialSearchView;
import app.ui.binding.AvatarTextBinding;
import app.ui.binding.CatalogProductsBinding;
import app.ui.binding.ExploreBinding;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.LottieShimmerBinding;
import app.ui.binding.ModelPickerBinding;
import app.ui.binding.ProductListBinding5;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.ShimmerCardBinding;
import app.util.AppUtils;
import app.util.Preferences;
import com.jalrivio.R;
import com.jalrivio.activities.AdvancedSearchActivity;
import com.jalrivio.activities.BaseActivity;
import com.jalrivio.activities.BrandActivity;
import com.jalrivio.activities.CatalogActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.OtherNotificationActivity;
import com.jalrivio.activities.ProductDetailsActivity;
import com.jalrivio.activities.SearchTermsActivity;
import com.jalrivio.activities.SubCategoryActivity;
import com.jalrivio.mlkit.activities.CameraSearchActivity;
import com.jalrivio.stubserver.Store;
import com.jalrivio.stubserver.StoreServer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Catalog, search and discovery jobs (B1–B11), driven against the stand-in store server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest extends AppTestBase {

    /** Like waitUntil, but lets the app's delayed posts (tab updates, debounces) come due as well. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out so its rows exist as views, and returns row i. */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static Intent catalogIntent(Class<?> type, String catalogType, String title, String id) {
        return new Intent(app(), type).putExtra("catalogType", catalogType)
                .putExtra("catalogTitle", title).putExtra("catalogId", id);
    }

    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static HomeActivity homeWithData() {
        HomeActivity home = launch(HomeActivity.class);
        HomeFragment tab = (HomeFragment) home.homevpAdapter.getItem(0);
        waitFor(() -> tab.mContentViewBinding.mProductsState != null);
        return home;
    }

    private static MaterialSearchView openSearch(BaseActivity activity) {
        activity.openSearch();
        waitFor(() -> true); // a frame: the overlay's bindings attach its buttons
        return find(activity.getWindow().getDecorView(), MaterialSearchView.class);
    }

    // B1
    @Test
    public void categoriesTabListsTheStoresCategoriesFiltersByNameAndOpensOne() {
        HomeActivity home = launch(HomeActivity.class);
        CategoriesFragment tab = (CategoriesFragment) home.homevpAdapter.getItem(1);
        waitFor(() -> !AppUtils.getCategories(home).isEmpty());
        home.mContentViewBinding.pager.setCurrentItem(1);
        waitFor(() -> count(tab.mContentViewBinding.resultList) == 5);

        tab.mContentViewBinding.searchInput.setText("oo");
        waitFor(() -> count(tab.mContentViewBinding.resultList) == 1);
        ((AvatarTextBinding) DataBindingUtil.getBinding(row(tab.mContentViewBinding.resultList, 0))).avatarView.performClick();

        Intent next = started(CatalogActivity.class);
        assertEquals("7", next.getStringExtra("catalogId"));
        assertEquals("Books", next.getStringExtra("catalogTitle"));
    }

    // B2
    @Test
    public void exploringACategoryShowsItsSubCategoriesAndProductsAndOpensTheFullList() {
        SubCategoryActivity explore = launch(SubCategoryActivity.class,
                catalogIntent(SubCategoryActivity.class, "category", "Health", "3"));
        waitUntil(() -> count(explore.binding.gridView) == 3);
        assertTrue(count(explore.binding.recyclerView) > 0);
        assertEquals(1, explore.binding.viewPager.getAdapter().getCount());

        ((ExploreBinding) explore.binding).exploreButton.performClick();
        Intent next = nextStarted();
        assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("catalogId"));
    }

    // B3
    @Test
    public void dealsTabShowsTheDealsCategorysProducts() {
        HomeActivity home = launch(HomeActivity.class);
        SubCategoryFragment deals = (SubCategoryFragment) home.homevpAdapter.getItem(2);
        home.mContentViewBinding.pager.setCurrentItem(2);
        waitFor(() -> deals.mContentViewBinding.mViewModel != null);
        assertEquals(6, count(deals.mContentViewBinding.productsList)); // the six discounted products
        assertNotNull(row(deals.mContentViewBinding.productsList, 0));
    }

    // B4
    @Test
    public void productListPagesSortsFiltersAndSwitchesBetweenGridAndList() {
        CatalogActivity list = launch(CatalogActivity.class, catalogIntent(CatalogActivity.class, "search", "a", "a"));
        CatalogProductsBinding b = list.contentViewBinding;
        waitUntil(() -> count(b.productsRv) == 10);
        int total = b.mProductsViewModel.totalCount;
        assertTrue(total > 10);

        b.productsRv.smoothScrollToPosition(9);
        waitFor(() -> count(b.productsRv) == total);

        ((ProductListBinding5) b).sortButton.performClick();
        waitFor(() -> shown(list, SortBottomSheet.class) != null);
        RadioGroup options = find(shown(list, SortBottomSheet.class).requireView(), RadioGroup.class);
        ((RadioButton) options.getChildAt(5)).setChecked(true); // price, high to low
        waitFor(() -> count(b.productsRv) == 10 && b.mProductsViewModel.products.get(0).finalPrice >= b.mProductsViewModel.products.get(1).finalPrice
                && b.mProductsViewModel.products.get(1).finalPrice >= b.mProductsViewModel.products.get(9).finalPrice);

        ((ProductListBinding5) b).filterButton.performClick();
        waitFor(() -> shown(list, FilterOptionsDialog.class) != null);
        ViewGroup filters = shown(list, FilterOptionsDialog.class).mContentViewBinding.header;
        TextView brand = null;
        for (int i = 0; i < filters.getChildCount(); i++) {
            if (((TextView) filters.getChildAt(i)).getText().toString().equals("DermaSoft")) brand = (TextView) filters.getChildAt(i);
        }
        brand.performClick();
        waitFor(() -> b.mProductsViewModel.totalCount < total);
        assertEquals(5, count(b.productsRv)); // DermaSoft's five products

        boolean grid = b.productsRv.getLayoutManager() instanceof GridLayoutManager;
        b.viewModeToggle.performClick();
        assertEquals(!grid, b.productsRv.getLayoutManager() instanceof GridLayoutManager);
    }

    // B4: add to cart and to the wishlist from the list
    @Test
    public void aListCardAddsItsProductToTheCartAndTheWishlist() {
        logIn();
        AppUtils.setCatalogViewMode(app(), 2);
        CatalogActivity list = launch(CatalogActivity.class, catalogIntent(CatalogActivity.class, "category", "Pain Relief", "32"));
        waitUntil(() -> count(list.contentViewBinding.productsRv) == 3);
        LottieShimmerBinding card = DataBindingUtil.getBinding(row(list.contentViewBinding.productsRv, 0));
        Store.Customer demo = server.store().customerByEmail("demo@example.com");

        card.arrowIcon.performClick();
        waitFor(() -> server.store().baskets.containsKey("c:" + demo.id) && !server.store().baskets.get("c:" + demo.id).items.isEmpty());
        card.loadingAnimation.performClick();
        waitFor(() -> demo.wishlist.size() == 1);
        assertEquals(list.contentViewBinding.mProductsViewModel.products.get(0).entityId, demo.wishlist.get(0).get("productId").getAsString());
    }

    // B4: the list cannot be loaded
    @Test
    public void aProductListThatCannotLoadOffersToTryAgain() {
        server.stop();
        CatalogActivity list = launch(CatalogActivity.class, catalogIntent(CatalogActivity.class, "category", "Books", "7"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(list.contentViewBinding.mProductsViewModel);
        server = StoreServer.start(0);
    }

    // B5
    @Test
    public void brandsListFiltersByNameAndOpensABrandsProducts() {
        HomeActivity home = homeWithData();
        ((HomeFragmentBinding) ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding).getMboundView10().performClick();
        BrandActivity brands = launch(BrandActivity.class, started(BrandActivity.class));
        assertEquals(5, count(brands.mContentViewBinding.mList));

        brands.mContentViewBinding.mSearchInput.setText("soft");
        waitFor(() -> count(brands.mContentViewBinding.mList) == 1);
        ((ImageCardBinding) DataBindingUtil.getBinding(row(brands.mContentViewBinding.mList, 0))).imageView.performClick();
        CatalogActivity products = launch(CatalogActivity.class, started(CatalogActivity.class));
        waitUntil(() -> count(products.contentViewBinding.productsRv) == 5);
    }

    // B6
    @Test
    public void recentlyViewedListsTheProductsTheCustomerOpened() {
        logIn();
        launch(ProductDetailsActivity.class, new Intent(app(), ProductDetailsActivity.class)
                .putExtra("productId", "105").putExtra("productName", "Paracetamol 500 mg, 24 tablets"));
        BrandActivity recent = launch(BrandActivity.class, new Intent(app(), BrandActivity.class).putExtra("isFrom", "RecentlyViewAll"));
        assertEquals(1, count(recent.mContentViewBinding.mList));
        assertEquals(View.VISIBLE, recent.mContentViewBinding.mList.getVisibility());
    }

    // B7
    @Test
    public void searchSuggestsTermsAndProductsThenShowsTheResults() {
        HomeActivity home = homeWithData();
        MaterialSearchView search = openSearch(home);
        search.getMBinding().queryInput.setText("vit");
        waitFor(() -> count(search.getMBinding().suggestionsList) == 5);
        assertEquals(1, count(search.getMBinding().listView)); // the "vitamin" term

        search.getMBinding().actionButton.performClick();
        CatalogActivity results = launch(CatalogActivity.class, started(CatalogActivity.class));
        waitUntil(() -> count(results.contentViewBinding.productsRv) == 5);
        assertEquals("vit", results.getCatalogId());
        // The query is kept as a recent search, offered the next time the search opens.
        assertEquals(1, count(openSearch(results).getMBinding().historyList));
    }

    // B2: a category in the search overlay opens its sub-categories
    @Test
    public void theSearchOverlaysCategoryOpensItsSubCategories() {
        MaterialSearchView search = openSearch(homeWithData());
        waitFor(() -> count(search.getMBinding().resultsList) > 0);
        assertEquals("Health", ((TextView) row(search.getMBinding().resultsList, 0)).getText().toString());
        row(search.getMBinding().resultsList, 0).performClick();
        assertEquals("3", started(SubCategoryActivity.class).getStringExtra("catalogId"));
    }

    // B7: a search that matches nothing shows the empty list's state
    @Test
    public void aSearchWithNoMatchShowsTheEmptyState() {
        HomeActivity home = homeWithData();
        MaterialSearchView search = openSearch(home);
        search.getMBinding().queryInput.setText("qqqx");
        search.getMBinding().actionButton.performClick();
        CatalogActivity results = launch(CatalogActivity.class, started(CatalogActivity.class));
        waitUntil(() -> shown(results, EmptyStateFragment.class) != null
                && shown(results, EmptyStateFragment.class).mContentViewBinding.animationView.getComposition() != null);
        assertEquals(0, count(results.contentViewBinding.productsRv));
    }

    // B8
    @Test
    public void advancedSearchSendsTheFormsCriteriaAndListsTheMatches() {
        AdvancedSearchActivity form = launch(AdvancedSearchActivity.class);
        ViewGroup fields = form.contentViewBinding.container;
        waitUntil(() -> fields.findViewWithTag("inputType/0") != null);
        ((EditText) fields.findViewWithTag("inputType/0")).setText("vitamin");
        ((CheckBox) fields.findViewWithTag("inputType/4/check/0")).setChecked(true); // VitaCore
        ((SearchBarBinding) form.contentViewBinding).searchButton.performClick();

        Intent next = started(CatalogActivity.class);
        assertEquals("advSearch", next.getStringExtra("catalogType"));
        CatalogActivity results = launch(CatalogActivity.class, next);
        waitUntil(() -> results.contentViewBinding.mProductsViewModel != null);
        assertEquals(2, count(results.contentViewBinding.productsRv)); // Vitamin D3 and Vitamin C
    }

    // B8: nothing filled in
    @Test
    public void anEmptyAdvancedSearchIsNotSent() {
        AdvancedSearchActivity form = launch(AdvancedSearchActivity.class);
        waitUntil(() -> form.contentViewBinding.container.getChildCount() > 0);
        ((SearchBarBinding) form.contentViewBinding).searchButton.performClick();
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // B9
    @Test
    public void popularSearchTermsOpenTheirResults() {
        MaterialSearchView search = openSearch(homeWithData());
        View entry = search.findViewById(R.id.popular_search_terms);
        assertTrue(entry.isShown());
        entry.performClick();
        SearchTermsActivity terms = launch(SearchTermsActivity.class, started(SearchTermsActivity.class));
        waitUntil(() -> count(terms.mContentViewBinding.list) == 5);
        row(terms.mContentViewBinding.list, 1).performClick();
        Intent next = started(CatalogActivity.class);
        assertEquals("search", next.getStringExtra("catalogType"));
        assertEquals("sunscreen", next.getStringExtra("catalogId"));
    }

    // B10
    @Test
    public void cameraSearchOpensTheDetectorAndSearchesForTheLabelPicked() {
        HomeActivity home = homeWithData();
        MaterialSearchView search = openSearch(home);
        search.getMBinding().clearButton.performClick();
        settle();
        CameraSearchChoiceDialog choice = shown(home, CameraSearchChoiceDialog.class);
        ((ModelPickerBinding) DataBindingUtil.getBinding(choice.requireView())).getProductDetectionView().performClick();

        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CameraSearchActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(1006, camera.requestCode);
        assertEquals("Product Detection", camera.intent.getStringExtra("selectedModel"));

        // The detector stand-in finds no labels: the screen lists none.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        CameraSearchActivity detector = launch(CameraSearchActivity.class, camera.intent);
        assertEquals(0, count(detector.findViewById(R.id.labels_rv)));

        // A label picked there comes back as the search text.
        Intent picked = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("thermometer")));
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, picked);
        Intent next = started(CatalogActivity.class);
        assertEquals("thermometer", next.getStringExtra("catalogId"));
    }

    // B11
    @Test
    public void notificationsListOpensEachKindOfNotification() {
        HomeActivity home = homeWithData();
        home.mContentViewBinding.pager.setCurrentItem(2);
        settle();
        shadowOf(home).clickMenuItem(R.id.menu_item_notification);
        waitFor(() -> shown(home, BaseFragment3.class) != null);
        RecyclerView list = shown(home, BaseFragment3.class).mContentViewBinding.notificationList;
        waitFor(() -> count(list) == 4);
        java.util.function.IntConsumer open = i -> ((ShimmerCardBinding) DataBindingUtil.getBinding(row(list, i))).contentLayout.performClick();

        open.accept(0);
        assertEquals("31", started(CatalogActivity.class).getStringExtra("catalogId"));
        open.accept(1);
        assertEquals("110", started(ProductDetailsActivity.class).getStringExtra("productId"));
        open.accept(3);
        Intent custom = started(CatalogActivity.class);
        assertEquals("customCollection", custom.getStringExtra("catalogType"));
        CatalogActivity collection = launch(CatalogActivity.class, custom);
        waitUntil(() -> count(collection.contentViewBinding.productsRv) == 3);

        open.accept(2);
        OtherNotificationActivity other = launch(OtherNotificationActivity.class, started(OtherNotificationActivity.class));
        waitUntil(() -> other.contentViewBinding.mWebData != null);
        assertEquals("Opening hours", other.getSupportActionBar().getTitle().toString());
    }
}
