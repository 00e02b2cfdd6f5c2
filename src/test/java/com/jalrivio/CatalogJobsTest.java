/*
 * Drives the app's catalog, search and discovery screens end to end under Robolectric, on top of
 * AppTestBase's per-test store server and its user-like helpers (tap, type, tapText, assertShown).
 * Private helpers here count adapter items, scroll to a row, find a view or fragment by type, open
 * Home once its first tab has data, open the search overlay, switch tabs and pick from the
 * overflow menu. Each test chains these from Home, through a tab or the overlay, to a started
 * activity, then checks its Intent extras or launches it and waits for its list. Server-side
 * effects such as baskets and wishlists are read straight from server.store(). Tests that need a
 * customer call logIn before launching Home.
 */
package com.jalrivio;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import androidx.appcompat.widget.ActionMenuView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.widget.CompoundButton;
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
import com.google.firebase.ml.vision.label.FirebaseVisionLabel;
import com.google.firebase.ml.vision.label.FirebaseVisionLabelDetector;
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

/** Catalog, search and discovery jobs, driven against the stand-in store server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest extends AppTestBase {

    /** Like waitUntil, but lets the app's delayed posts (tab updates, debounces) come due as well. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // waitUntil only runs what is already due on the main looper. Advancing the looper's clock
        // by 100 ms on each poll also lets postDelayed work come due, so a debounced search or a
        // delayed tab update still lands within waitUntil's 15 s limit.
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Counts adapter items rather than laid-out rows. A list whose adapter is not yet set counts
     * as 0, so a wait can poll a screen before its data binding runs.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list to row i, as a user does, and returns it once drawn. */
    private static View row(RecyclerView list, int i) {
        // scrollToPosition only requests the scroll. The frame lets layout run so
        // findViewByPosition can return the row; it returns null if the row is still not laid out.
        list.scrollToPosition(i);
        frame();
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * A depth-first, pre-order walk that checks the root itself first and returns the first view
     * of the type. Unlike the base class's shown, it does not skip invisible subtrees, and it
     * returns null when nothing matches.
     */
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

    /**
     * Overloads the base class's shown(View, String) by its argument types. It looks only at the
     * fragments held by the activity's support fragment manager, not at child fragments, and
     * returns the first instance of the type whether or not its view is visible.
     */
    private static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static HomeActivity homeWithData() {
        HomeActivity home = launch(HomeActivity.class);
        // Home's first tab is item 0 of the pager adapter. The cast throws if that page is not a
        // HomeFragment.
        HomeFragment tab = (HomeFragment) home.homevpAdapter.getItem(0);
        // A non-null products state on the tab's binding is the sign that Home's data has been
        // bound, so callers can rely on the tab's content.
        waitFor(() -> tab.mContentViewBinding.mProductsState != null);
        return home;
    }

    /** Opens the search overlay from the Home tab's "Search for products" box. */
    private static MaterialSearchView openSearch(HomeActivity home) {
        // tapText finds the box by its label and fails unless the touch reaches a view with a
        // listener, so this also checks that the search box is shown and can be tapped.
        tapText(((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding.getRoot(), home.getString(R.string.search_products));
        // The condition is already true on the first check, so this runs exactly one waitFor
        // round: the main looper idles and its clock moves forward 100 ms once.
        waitFor(() -> true); // a frame: the overlay's bindings attach its buttons
        // The overlay is found anywhere under the window's decor view. The result is null if the
        // overlay was never added, and callers then fail on their first use of it.
        return find(home.getWindow().getDecorView(), MaterialSearchView.class);
    }

    /** Taps Home's tab and lets the pager draw until the tab's page has slid in. */
    private static void showTab(HomeActivity home, int i) {
        tap(home.mContentViewBinding.tabs.getTabAt(i).view);
        View decor = home.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        ViewGroup pager = home.mContentViewBinding.pager;
        // The page for tab i has fully slid in when the pager's horizontal scroll equals i times
        // its width; for example, tab 2 on a 1080 px pager needs a scroll of 2160. Each 16 ms step
        // draws the decor so the scroll animation advances. The loop stops after 100 steps even if
        // that scroll is never reached, and this method does not assert it.
        for (int n = 0; n < 100 && pager.getScrollX() != i * pager.getWidth(); n++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        frame();
    }

    /** Opens the toolbar's overflow ("More options") and taps the menu row that shows the text. */
    private static void tapMenu(HomeActivity home, String text) {
        // The overflow ("More options") button is taken to be the last child of the toolbar's
        // action menu view.
        ActionMenuView actions = find(home.mContentViewBinding.toolbar, ActionMenuView.class);
        tap(actions.getChildAt(actions.getChildCount() - 1));
        View row = null;
        // The overflow menu opens in its own popup window, so the label is searched for in every
        // root view the window manager holds. The first match is kept.
        for (View popup : ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
            if (row == null) row = shown(popup, text);
        }
        assertNotNull("\"" + text + "\" is not in the menu", row);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        assertShown(row);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // The row's adapter position and the adapter's item id at that position are what
        // performItemClick passes on to the menu's item listener.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position)); // a menu row takes its tap through the list
        frame();
    }

    /** Searches from Home's search box and opens the results the app starts. */
    private static CatalogActivity search(HomeActivity home, String text) {
        MaterialSearchView search = openSearch(home);
        // Typing goes through type, so it fails if the query field is not shown.
        type(search.getMBinding().queryInput, text);
        tap(search.getMBinding().actionButton);
        // started fails unless a CatalogActivity Intent was started. Launching the activity with
        // that Intent runs the results screen as the app asked for it.
        return launch(CatalogActivity.class, started(CatalogActivity.class));
    }

    /** The visible button that draws the word beside its icon (its content description). */
    private static View worded(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches by content description, read through String.valueOf, so a button with no
        // description is compared as "null" instead of throwing.
        if (view instanceof com.jalrivio.customviews.LabelledImageButton && word.equals(String.valueOf(view.getContentDescription()))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = worded(((ViewGroup) view).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void categoriesTabListsTheStoresCategoriesFiltersByNameAndOpensOne() {
        HomeActivity home = homeWithData();
        CategoriesFragment tab = (CategoriesFragment) home.homevpAdapter.getItem(1);
        showTab(home, 1);
        // Five rows are the store's full category list once the tab's data has arrived.
        waitFor(() -> count(tab.mContentViewBinding.resultList) == 5);

        // The filter matches on category names: "oo" narrows the five categories to the single
        // entry whose extras are checked below.
        type(tab.mContentViewBinding.searchInput, "oo");
        waitFor(() -> count(tab.mContentViewBinding.resultList) == 1);
        // DataBindingUtil.getBinding returns the binding attached to the row's root view. The
        // avatar view is the part of the row that is tapped here.
        tap(((AvatarTextBinding) DataBindingUtil.getBinding(row(tab.mContentViewBinding.resultList, 0))).avatarView);

        Intent next = started(CatalogActivity.class);
        assertEquals("7", next.getStringExtra("catalogId"));
        assertEquals("Books", next.getStringExtra("catalogTitle"));
    }

    // a category in the search overlay opens its sub-categories and products, then the full list
    @Test
    public void exploringACategoryShowsItsSubCategoriesAndProductsAndOpensTheFullList() {
        MaterialSearchView search = openSearch(homeWithData());
        waitFor(() -> count(search.getMBinding().resultsList) > 0);
        // The search overlay lists categories before anything is typed, so the Health entry can be
        // tapped straight from the results list.
        tapText(search.getMBinding().resultsList, "Health");
        SubCategoryActivity explore = launch(SubCategoryActivity.class, started(SubCategoryActivity.class));
        assertEquals("3", explore.getIntent().getStringExtra("catalogId"));
        // Three items in the grid and a single page in the view pager are what the Health category
        // (id 3) has in the test store.
        waitUntil(() -> count(explore.binding.gridView) == 3);
        assertTrue(count(explore.binding.recyclerView) > 0);
        assertEquals(1, explore.binding.viewPager.getAdapter().getCount());

        tap(((ExploreBinding) explore.binding).exploreButton);
        // nextStarted, not started, is used here, so this checks that the very next activity
        // started is the catalog and not some other screen.
        Intent next = nextStarted();
        assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("catalogId"));
    }

    @Test
    public void dealsTabShowsTheDealsCategorysProducts() {
        HomeActivity home = homeWithData();
        // The deals tab is pager item 2. Its page has data once the binding's view model is set.
        SubCategoryFragment deals = (SubCategoryFragment) home.homevpAdapter.getItem(2);
        showTab(home, 2);
        waitFor(() -> deals.mContentViewBinding.mViewModel != null);
        assertEquals(6, count(deals.mContentViewBinding.productsList)); // the six discounted products
        assertShown(row(deals.mContentViewBinding.productsList, 0));
    }

    @Test
    public void productListPagesSortsFiltersAndSwitchesBetweenGridAndList() {
        // A query of "a" matches more products than one page holds. The first load returns 10
        // products, and a total above 10 ensures that paging is exercised below.
        CatalogActivity list = search(homeWithData(), "a");
        CatalogProductsBinding b = list.contentViewBinding;
        waitUntil(() -> count(b.productsRv) == 10);
        int total = b.mProductsViewModel.totalCount;
        assertTrue(total > 10);

        // Each round scrolls to the last loaded product, which makes the list request the next
        // page, and then waits for the count to grow. If a page never arrives, the wait fails
        // after 15 s. The loop ends once the count reaches the server's total.
        while (count(b.productsRv) < total) { // scrolling to the end loads the next page
            int loaded = count(b.productsRv);
            b.productsRv.smoothScrollToPosition(loaded - 1);
            waitFor(() -> count(b.productsRv) > loaded);
        }

        tap(((ProductListBinding5) b).sortButton);
        waitFor(() -> shown(list, SortBottomSheet.class) != null);
        // The sort sheet's options are radio buttons in one RadioGroup, so a child index picks an
        // option.
        RadioGroup options = find(shown(list, SortBottomSheet.class).requireView(), RadioGroup.class);
        tap(options.getChildAt(5)); // price, high to low
        // After sorting, the list restarts at its first page of 10. Prices must not increase from
        // the first product to the second or from the second to the tenth, which checks the
        // high-to-low order at both ends of the page.
        waitFor(() -> count(b.productsRv) == 10 && b.mProductsViewModel.products.get(0).finalPrice >= b.mProductsViewModel.products.get(1).finalPrice
                && b.mProductsViewModel.products.get(1).finalPrice >= b.mProductsViewModel.products.get(9).finalPrice);

        tap(((ProductListBinding5) b).filterButton);
        waitFor(() -> shown(list, FilterOptionsDialog.class) != null);
        // The brand name is tapped inside the filter dialog's header view. Filtering is judged by
        // the server's total dropping below the unfiltered total.
        tapText(shown(list, FilterOptionsDialog.class).mContentViewBinding.header, "DermaSoft");
        waitFor(() -> b.mProductsViewModel.totalCount < total);
        assertEquals(5, count(b.productsRv)); // DermaSoft's five products

        // Recording the current layout first makes the check work from either starting mode: one
        // tap must swap grid for list, or list for grid.
        boolean grid = b.productsRv.getLayoutManager() instanceof GridLayoutManager;
        tap(b.viewModeToggle);
        assertEquals(!grid, b.productsRv.getLayoutManager() instanceof GridLayoutManager);
    }

    // add to cart from the list (the card's heart shows on tablets only)
    @Test
    public void aListCardAddsItsProductToTheCart() {
        // Logging in first stores the customer session, so the add-to-cart request belongs to the
        // demo customer whose basket is checked below.
        logIn();
        // The catalog view mode is set to 2 before the results screen opens, so the card tapped
        // below is laid out in that mode.
        AppUtils.setCatalogViewMode(app(), 2);
        CatalogActivity list = search(homeWithData(), "Paracetamol");
        waitUntil(() -> count(list.contentViewBinding.productsRv) == 1);
        Store.Customer demo = server.store().customerByEmail("demo@example.com");

        tapText(row(list.contentViewBinding.productsRv, 0), app().getString(R.string.add_to_cart));
        // The server keys a customer's basket as "c:" followed by the customer id; for example, id
        // 1 gives "c:1". The wait passes once that basket exists and holds at least one item.
        waitFor(() -> server.store().baskets.containsKey("c:" + demo.id) && !server.store().baskets.get("c:" + demo.id).items.isEmpty());
    }

    // a discounted product's grid card shows its price once
    @Test
    public void aDiscountedGridCardShowsItsPriceOnce() {
        CatalogActivity list = search(homeWithData(), "Vitamin D3");
        waitUntil(() -> count(list.contentViewBinding.productsRv) == 1);
        // Counting every visible view that shows the price, rather than finding one, is what
        // catches the price being drawn twice on the card.
        assertEquals(1, countShown(row(list.contentViewBinding.productsRv, 0), "$9.99"));
    }

    /** How many visible views show the text. */
    private static int countShown(View view, String text) {
        // Any view that is not VISIBLE contributes 0 for itself and its whole subtree, so text
        // under a GONE or INVISIBLE parent is not counted.
        if (view.getVisibility() != View.VISIBLE) return 0;
        int n = view instanceof TextView && ((TextView) view).getText().toString().equals(text) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) n += countShown(((ViewGroup) view).getChildAt(i), text);
        return n;
    }

    // the list cannot be loaded
    @Test
    public void aProductListThatCannotLoadOffersToTryAgain() {
        HomeActivity home = homeWithData();
        // The server is stopped before the search, so the results screen's request cannot be
        // answered.
        server.stop();
        CatalogActivity list = search(home, "Books");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No answer arrived, so the results screen never got a products view model.
        assertNull(list.contentViewBinding.mProductsViewModel);
        // A running server is put back so that the base class's @After stopServer has one to stop.
        server = StoreServer.start(0);
    }

    @Test
    public void brandsListFiltersByNameAndOpensABrandsProducts() {
        HomeActivity home = homeWithData();
        // Taps a view of the Home tab's binding; here that tap starts BrandActivity.
        tap(((HomeFragmentBinding) ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding).getMboundView10());
        BrandActivity brands = launch(BrandActivity.class, started(BrandActivity.class));
        assertEquals(5, count(brands.mContentViewBinding.mList));
        // With brands loaded, the "no brands found" text must not be visible anywhere on the
        // screen.
        assertNull(shown(brands.mContentViewBinding.getRoot(), app().getString(R.string.no_brands_found)));

        // "soft" narrows the five brands to one. Tapping its image opens that brand's products,
        // five in the test store.
        type(brands.mContentViewBinding.mSearchInput, "soft");
        waitFor(() -> count(brands.mContentViewBinding.mList) == 1);
        tap(((ImageCardBinding) DataBindingUtil.getBinding(row(brands.mContentViewBinding.mList, 0))).imageView);
        CatalogActivity products = launch(CatalogActivity.class, started(CatalogActivity.class));
        waitUntil(() -> count(products.contentViewBinding.productsRv) == 5);
    }

    @Test
    public void recentlyViewedListsTheProductsTheCustomerOpened() {
        BrandActivity recent = openRecentlyViewedOfParacetamol();
        assertEquals(1, count(recent.mContentViewBinding.mList));
        View card = row(recent.mContentViewBinding.mList, 0);
        assertShown(card);
        // In the recently viewed card, the availability text must be shown and the price must
        // appear exactly once.
        assertNotNull(shown(card, "In stock")); // its availability, and its price once
        assertEquals(1, countShown(card, "$3.50"));
    }

    /** Logs in, opens Paracetamol from a search, then Home's recently viewed products. */
    private static BrandActivity openRecentlyViewedOfParacetamol() {
        logIn();
        CatalogActivity list = search(homeWithData(), "Paracetamol");
        waitUntil(() -> count(list.contentViewBinding.productsRv) == 1);
        // Opening the product's details is what records it as recently viewed for this customer.
        tapText(row(list.contentViewBinding.productsRv, 0), "Paracetamol 500 mg, 24 tablets");
        launch(ProductDetailsActivity.class, started(ProductDetailsActivity.class));
        // A fresh Home is launched after the product page, so Home's recently viewed entry
        // reflects the product just opened.
        HomeActivity home = homeWithData();
        // The tapped view of the Home tab's binding starts BrandActivity, which here lists the
        // recently viewed products.
        tap(((HomeFragmentBinding) ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding).getMboundView16());
        return launch(BrandActivity.class, started(BrandActivity.class));
    }

    // Taking a recently viewed product off the wish list from its card ends the screen's spinner
    @Test
    public void removingARecentlyViewedProductFromTheWishlistStopsTheSpinner() {
        BrandActivity recent = openRecentlyViewedOfParacetamol();
        Store.Customer demo = server.store().customerByEmail("demo@example.com");
        tapText(row(recent.mContentViewBinding.mList, 0), app().getString(R.string.wishlist));
        // The first tap on the card's wishlist control adds the product, so the customer's
        // server-side wishlist grows to one.
        waitFor(() -> demo.wishlist.size() == 1);
        tapText(row(recent.mContentViewBinding.mList, 0), app().getString(R.string.wishlist));
        // The second tap asks for confirmation in an AlertDialog. Its positive button confirms the
        // removal.
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> demo.wishlist.isEmpty());
        // The screen's spinner must end up GONE once the removal has been answered.
        waitFor(() -> ((app.ui.binding.ProductListBinding4) recent.mContentViewBinding).progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void searchSuggestsTermsAndProductsThenShowsTheResults() {
        HomeActivity home = homeWithData();
        MaterialSearchView search = openSearch(home);
        type(search.getMBinding().queryInput, "vit");
        // Five product suggestions, plus one matching term in the separate term list, are what
        // "vit" yields in the test store.
        waitFor(() -> count(search.getMBinding().suggestionsList) == 5);
        assertEquals(1, count(search.getMBinding().listView)); // the "vitamin" term
        assertShown(row(search.getMBinding().listView, 0));

        tap(search.getMBinding().actionButton);
        CatalogActivity results = launch(CatalogActivity.class, started(CatalogActivity.class));
        waitUntil(() -> count(results.contentViewBinding.productsRv) == 5);
        // A plain search passes the query itself as the catalog id of the results screen.
        assertEquals("vit", results.getCatalogId());
        // The query is kept as a recent search, offered the next time the search opens.
        MaterialSearchView again = openSearch(homeWithData());
        // A new Home is launched here, so the one recent search is read back from what the app
        // stored, not from the first overlay's state.
        assertEquals(1, count(again.getMBinding().historyList));
        assertShown(row(again.getMBinding().historyList, 0));
    }

    // The search overlay's "Clear all" takes the recent searches off the screen
    @Test
    public void clearingTheRecentSearchesHidesThem() {
        search(homeWithData(), "vit");
        // The earlier search stored "vit" as a recent search. A fresh Home's overlay lists it as
        // the first history row.
        MaterialSearchView search = openSearch(homeWithData());
        View recent = row(search.getMBinding().historyList, 0);
        assertShown(recent);
        tapText(search, app().getString(R.string.clear_all));
        // The stored recent searches are emptied, not only the list on the screen.
        assertEquals(0, AppUtils.getRecentSearches(app()).size());
        // isShown is false once the kept row, or any of its ancestors, is no longer visible or
        // attached.
        assertFalse(recent.isShown());
    }

    // a search that matches nothing shows the empty list's state
    @Test
    public void aSearchWithNoMatchShowsTheEmptyState() {
        CatalogActivity results = search(homeWithData(), "qqqx");
        // Waiting for the empty state's animation composition to load keeps assertShown from
        // running before the animation view has anything to lay out.
        waitUntil(() -> shown(results, EmptyStateFragment.class) != null
                && shown(results, EmptyStateFragment.class).mContentViewBinding.animationView.getComposition() != null);
        assertShown(shown(results, EmptyStateFragment.class).mContentViewBinding.animationView);
        assertEquals(0, count(results.contentViewBinding.productsRv));
    }

    /** The advanced search form, opened from the search overlay. */
    private AdvancedSearchActivity advancedSearch() {
        MaterialSearchView search = openSearch(homeWithData());
        // The overlay offers the advanced search form as a tappable text entry.
        tapText(search, app().getString(R.string.activity_title_advanced_search));
        return launch(AdvancedSearchActivity.class, started(AdvancedSearchActivity.class));
    }

    @Test
    public void advancedSearchSendsTheFormsCriteriaAndListsTheMatches() {
        AdvancedSearchActivity form = advancedSearch();
        ViewGroup fields = form.contentViewBinding.container;
        // The form's fields are built at runtime and tagged, so the test waits for the first
        // tagged field before typing.
        waitUntil(() -> fields.findViewWithTag("inputType/0") != null);
        type((EditText) fields.findViewWithTag("inputType/0"), "vitamin");
        tap(fields.findViewWithTag("inputType/4/check/0")); // VitaCore
        tap(((SearchBarBinding) form.contentViewBinding).searchButton);

        Intent next = started(CatalogActivity.class);
        // An advanced search reaches the results screen with catalogType "advSearch". The launched
        // screen then shows the two matching products.
        assertEquals("advSearch", next.getStringExtra("catalogType"));
        CatalogActivity results = launch(CatalogActivity.class, next);
        waitUntil(() -> results.contentViewBinding.mProductsViewModel != null);
        assertEquals(2, count(results.contentViewBinding.productsRv)); // Vitamin D3 and Vitamin C
    }

    // nothing filled in
    @Test
    public void anEmptyAdvancedSearchIsNotSent() {
        AdvancedSearchActivity form = advancedSearch();
        // Waiting until the form has fields makes the tap test an empty form rather than one that
        // has not been built yet.
        waitUntil(() -> form.contentViewBinding.container.getChildCount() > 0);
        tap(((SearchBarBinding) form.contentViewBinding).searchButton);
        // An empty form starts no activity; a dialog is shown instead.
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void popularSearchTermsOpenTheirResults() {
        MaterialSearchView search = openSearch(homeWithData());
        tapText(search, app().getString(R.string.popular_search_terms));
        SearchTermsActivity terms = launch(SearchTermsActivity.class, started(SearchTermsActivity.class));
        // The term screen lists five popular terms. Row 1 opens a "search" results screen whose
        // catalog id is "sunscreen".
        waitUntil(() -> count(terms.mContentViewBinding.list) == 5);
        tap(row(terms.mContentViewBinding.list, 1));
        Intent next = started(CatalogActivity.class);
        assertEquals("search", next.getStringExtra("catalogType"));
        assertEquals("sunscreen", next.getStringExtra("catalogId"));
    }

    @Test
    public void cameraSearchFindsTheLabelPickedFromTheDetection() {
        // The device has a speech recogniser, so the overlay offers the camera button.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "Recognizer";
        // Registering a resolver for the speech recognition Intent makes the package manager
        // report a recogniser on the device.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        HomeActivity home = homeWithData();
        MaterialSearchView search = openSearch(home);
        tap(worded(search, app().getString(R.string.search_with_camera)));
        // settle lets the camera search choice dialog appear before its binding is read.
        settle();
        tap(((ModelPickerBinding) DataBindingUtil.getBinding(shown(home, CameraSearchChoiceDialog.class).requireView())).getProductDetectionView());

        // The camera screen is started for a result. Its Intent is kept so the detector's result
        // can be delivered back to Home below.
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1006, camera.requestCode);
        // The CAMERA permission is granted before the detector screen launches and opens its
        // camera.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        CameraSearchActivity detector = launch(CameraSearchActivity.class, camera.intent);
        FirebaseVisionLabelDetector.detectNextWith(List.of(new FirebaseVisionLabel("Vitamin", 0.9f)));
        // Robolectric's camera shadow calls the preview callback the screen registered, with these
        // bytes as the frame.
        shadowOf(frontCamera(detector)).invokePreviewCallback(new byte[16]); // the camera's next frame
        waitFor(() -> count(detector.findViewById(R.id.labels_rv)) == 1);
        tapText(detector.findViewById(R.id.labels_rv), "Vitamin");

        // The detector's result code and Intent are handed to Home as if the camera screen had
        // finished, which makes Home start the results for the picked label.
        shadowOf(home).receiveResult(camera.intent, shadowOf(detector).getResultCode(), shadowOf(detector).getResultIntent());
        CatalogActivity results = launch(CatalogActivity.class, started(CatalogActivity.class));
        // The label picked from the detection becomes the query, and so the catalog id of the
        // results screen.
        assertEquals("Vitamin", results.getCatalogId());
        waitUntil(() -> count(results.contentViewBinding.productsRv) > 0);
    }

    /** The camera the detector screen opened (its frames stand in for what the lens sees). */
    private static android.hardware.Camera frontCamera(CameraSearchActivity detector) {
        try {
            // The screen's camera is held in a private field, so it is read by reflection. Any
            // reflection failure is turned into an AssertionError so the test fails.
            java.lang.reflect.Field camera = CameraSearchActivity.class.getDeclaredField("camera");
            camera.setAccessible(true);
            return (android.hardware.Camera) camera.get(detector);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void notificationsListOpensEachKindOfNotification() {
        HomeActivity home = homeWithData();
        // The deals tab is shown first so that the toolbar's overflow menu is opened from that
        // page.
        showTab(home, 2);
        settle();
        tapMenu(home, "Notifications");
        waitFor(() -> shown(home, BaseFragment3.class) != null);
        RecyclerView list = shown(home, BaseFragment3.class).mContentViewBinding.notificationList;
        // The notification list is hosted by a fragment that appears in Home's fragment manager
        // after the menu tap. It lists four notifications, one per kind checked below.
        waitFor(() -> count(list) == 4);
        // Each open scrolls to row i, takes the row's binding and taps its content layout, the
        // part of the card that opens the notification.
        java.util.function.IntConsumer open = i -> tap(((ShimmerCardBinding) DataBindingUtil.getBinding(row(list, i))).contentLayout);

        open.accept(0);
        // Rows 0, 1 and 3 open a category (id 31), a product (id 110) and a custom collection of
        // three products respectively. Row 2 opens a text page titled "Opening hours".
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
        // The page's title comes from the notification and is read from the screen's action bar.
        assertEquals("Opening hours", other.getSupportActionBar().getTitle().toString());
    }

    // back on the same Home, the search overlay lists the search just made, with its "Clear all"
    @Test
    public void theSameHomesSearchOverlayListsASearchJustMade() {
        HomeActivity home = homeWithData();
        search(home, "sunscreen");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the results screen is left; the overlay has closed
        // The same Home is reused, unlike the tests that launch a second Home, so this checks the
        // overlay's history on a screen that was already open.
        MaterialSearchView again = openSearch(home);
        assertEquals(1, count(again.getMBinding().historyList));
        assertShown(row(again.getMBinding().historyList, 0));
        // "Clear all" must be shown alongside the history row.
        assertShown(shown(again, app().getString(R.string.clear_all)));
    }

    // with no match, "here" in the message opens the product that takes requests for unlisted items
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void theNoMatchLinkOpensTheRequestProductsPage() {
        MaterialSearchView search = openSearch(homeWithData());
        type(search.getMBinding().queryInput, "qqqx");
        TextView message = search.getMBinding().emptyText;
        // Waiting for the overlay's view model as well as the message makes sure the message's
        // link has been bound before it is touched.
        waitFor(() -> message.getVisibility() == View.VISIBLE && search.getMBinding().viewModel != null);
        assertShown(message);
        // A finger on the middle of "here", where the text draws it.
        int at = message.getText().toString().indexOf("here") + 2;
        Layout layout = message.getLayout();
        // The events go straight to the TextView, so x and y are in view coordinates: padding plus
        // the layout's position, with none of tapText's window offset.
        float x = message.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        // y is the middle of the line that holds that offset, midway between the line's top and
        // bottom.
        float y = message.getTotalPaddingTop() + (layout.getLineTop(layout.getLineForOffset(at)) + layout.getLineBottom(layout.getLineForOffset(at))) / 2f;
        long t = SystemClock.uptimeMillis();
        message.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, completing a tap that the text's link can
        // handle.
        message.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, started(ProductDetailsActivity.class));
        // The product page's content loads after launch, so the test waits for its "Request an
        // Unlisted Item" text before asserting it is shown.
        waitUntil(() -> shown(page.getWindow().getDecorView(), "Request an Unlisted Item") != null);
        assertShown(shown(page.getWindow().getDecorView(), "Request an Unlisted Item"));
    }
}
