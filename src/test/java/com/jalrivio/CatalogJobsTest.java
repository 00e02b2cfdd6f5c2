package com.jalrivio;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.deals.CategoriesFragment;
import app.deals.SubCategoryFragment;
import com.jalrivio.activities.CatalogActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.SubCategoryActivity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import app.deals.FilterOptionsDialog;
import app.deals.SortBottomSheet;
import app.logging.ApiRequestsKt;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.ui.binding.CatalogProductsBinding;
import app.ui.binding.LottieShimmerBinding;
import app.ui.binding.ProductListBinding5;
import app.util.AppUtils;
import app.util.Preferences;
import com.jalrivio.stubserver.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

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

    // B1
    @Test
    public void categoriesTabListsTheStoresCategoriesFiltersByNameAndOpensOne() {
        HomeActivity home = launch(HomeActivity.class);
        CategoriesFragment tab = (CategoriesFragment) home.homevpAdapter.getItem(1);
        waitFor(() -> !app.util.AppUtils.getCategories(home).isEmpty());
        home.mContentViewBinding.pager.setCurrentItem(1);
        waitFor(() -> count(tab.mContentViewBinding.resultList) == 5);

        tab.mContentViewBinding.searchInput.setText("oo");
        waitFor(() -> count(tab.mContentViewBinding.resultList) == 1);
        row(tab.mContentViewBinding.resultList, 0).performClick();

        Intent next = nextStarted();
        while (next != null && !next.getComponent().getClassName().equals(CatalogActivity.class.getName())) next = nextStarted();
        assertNotNull(next);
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

        ((app.ui.binding.ExploreBinding) explore.binding).exploreButton.performClick();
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
        assertTrue(count(deals.mContentViewBinding.productsList) > 0);
    }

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
}
