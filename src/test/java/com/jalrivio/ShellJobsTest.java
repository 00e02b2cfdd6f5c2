/*
 * Robolectric tests that drive the app's shell end to end against the server held in the server
 * field: Home's tabs and drawer, the Home tab's loaded sections and offer banners, push token
 * registration and notifications, the language, currency and website switchers that restart
 * through the splash, settings, and CMS pages. Most tests start from openHome, which builds
 * HomeActivity, advances the main looper a second so the Home tab's delayed load runs, and waits
 * for a store id before settling. Drawer entries and sheet items are reached by tapping their
 * visible text, and sheet finds a bottom sheet by its fragment tag once the UI has settled.
 * Started activities are checked through their intents and, where their screens matter, launched
 * from them. Tests that stop the server start a new one before they return.
 */
package com.jalrivio;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import app.deals.HomeFragment;
import androidx.databinding.DataBindingUtil;
import app.ui.binding.ProductListBinding6;
import app.ui.binding.ZoomImageBinding3;
import com.jalrivio.activities.CatalogActivity;
import com.jalrivio.activities.DashboardActivity;
import app.util.Preferences;
import com.jalrivio.activities.BaseActivity;
import com.jalrivio.activities.CmsPageActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.SplashScreenActivity;
import com.jalrivio.firebase.FCMMessageReceiverService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's shell: start, home tabs, drawer, Home tab, push token, store/currency/website, settings, CMS pages. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest extends AppTestBase {
    /**
     * JUnit builds a new instance for each test, so this holds the default locale from before the
     * test ran; restoreLocale puts it back afterwards, so a language picked in one test does not
     * carry into the next.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void homeShellSwitchesTabsAndOpensTheDrawer() {
        HomeActivity home = openHome();
        // Tab 3 is the fourth tab, which StartTest's title order gives as the wishlist; tapping it
        // must move the pager to page 3 and show the wishlist title.
        tap(home.mContentViewBinding.tabs.getTabAt(3).view);
        // Advancing the main looper one second lets the tab selection and page change run before
        // the pager and title are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, home.mContentViewBinding.pager.getCurrentItem());
        assertShown(home.mContentViewBinding.title);
        assertEquals(home.getString(R.string.wishlist), home.mContentViewBinding.title.getText().toString());
        openDrawer(home);
        // Each entry must be found as shown text inside the drawer's start frame.
        for (String entry : List.of("About us", "Language", "Currency", "Settings")) assertShown(shown(drawerView(home), entry));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        HomeActivity home = openHome();
        // The first press only shows the exit hint toast and leaves the activity running; only a
        // second press finishes it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeTabShowsTheServersSections() {
        HomeActivity home = openHome();
        // Page 0 of homevpAdapter is the Home tab, and its binding holds the sections filled from
        // the server's home data.
        ProductListBinding6 tab = ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding;
        assertEquals(2, tab.viewPager.getAdapter().getCount()); // the offer banners: a category and a brand
        assertEquals(5, tab.thirdRecyclerView.getChildCount());
        assertEquals(4, tab.secondLinearLayout.getChildCount());
        // texts keeps only visible text, so each expected label must actually be displayed, not
        // just bound.
        List<String> shown = texts(tab.getRoot());
        assertTrue(shown.containsAll(List.of("Health", "Books", "VitaCore", "Featured products", "Offers", "Hot deals",
                "New arrivals", "Vitamin D3 1000 IU, 120 tablets")));
    }

    @Test
    public void everyOfferBannerOpensAListWithProducts() {
        HomeActivity home = openHome();
        ProductListBinding6 tab = ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding;
        // The loop visits each banner page the adapter reports, which is two for this server's
        // data.
        for (int i = 0; i < tab.viewPager.getAdapter().getCount(); i++) {
            tab.viewPager.setCurrentItem(i, false); // swiped to, as a user does
            frame();
            // offerBanner searches by tag because ViewPager keeps only the current page and its
            // neighbours as children, and not in position order.
            tap(offerBanner(tab, i));
            // The tap must have started a CatalogActivity, which is then launched from that same
            // intent.
            CatalogActivity list = launch(CatalogActivity.class, started(CatalogActivity.class));
            // The products arrive asynchronously, so the item count is read only once the binding
            // has its products view model.
            waitUntil(() -> list.contentViewBinding.mProductsViewModel != null);
            assertTrue(list.contentViewBinding.productsRv.getAdapter().getItemCount() > 0);
        }
    }

    /** The offer banner page's image for banner i. */
    private static View offerBanner(ProductListBinding6 tab, int i) {
        for (int c = 0; c < tab.viewPager.getChildCount(); c++) {
            // Each child of the pager is a page root that carries its ZoomImageBinding3.
            ZoomImageBinding3 page = DataBindingUtil.getBinding(tab.viewPager.getChildAt(c));
            // The image's tag holds the page position, so for i = 1 the page whose image tag
            // equals Integer 1 is returned, whatever its index among the pager's children.
            if (Integer.valueOf(i).equals(page.zoomImage.getTag())) return page.zoomImage;
        }
        // Reached when page i is not among the pager's current children, for instance when
        // setCurrentItem has not moved there.
        throw new AssertionError("no offer banner " + i);
    }

    @Test
    public void aSignedInDrawerOpensTheAccountPages() {
        // Logging in before Home opens makes the drawer show the signed-in entries, among them the
        // dashboard.
        logIn();
        HomeActivity home = openHome();
        openDrawer(home);
        assertShown(shown(drawerView(home), home.getString(R.string.dashboard)));
        tapText(drawerView(home), home.getString(R.string.dashboard));
        started(DashboardActivity.class);
    }

    @Test
    public void aDrawerCategoryOpensByItsName() {
        HomeActivity home = openHome();
        openDrawer(home);
        tapText(drawerView(home), "Books");
        // The category is picked by its visible name, and the catalog it starts must carry
        // catalogId "7", the id of "Books".
        assertEquals("7", started(CatalogActivity.class).getStringExtra("catalogId"));
    }

    @Test
    public void aFailedHomeLoadOffersToTryAgain() {
        // With the server stopped before Home opens, its load fails, and Home must show a dialog
        // that offers to try again.
        server.stop();
        HomeActivity home = openHomeScreen();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // texts reads the dialog window's decor view, so the try-again label has to be visible in
        // it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(home.getString(R.string.try_again)));
        // Port 0 takes a free port; the new server is stored back in server, so code that runs
        // after the test finds one running.
        server = com.jalrivio.stubserver.StoreServer.start(0);
    }

    @Test
    public void aNewDeviceTokenIsRegisteredWithTheStore() {
        // The messaging service is built and created directly, with no real push connection.
        FCMMessageReceiverService service = Robolectric.buildService(FCMMessageReceiverService.class).create().get();
        service.onNewToken("device-token-1");
        // Registration goes over the network, so the test waits until the store has recorded a
        // push token entry whose fcmToken matches the new token.
        waitUntil(() -> server.store().pushTokens.stream().anyMatch(p -> p.get("fcmToken").getAsString().equals("device-token-1")));
        // The same token must also be kept in the app's preferences.
        assertEquals("device-token-1", Preferences.getFcmToken(app()));
    }

    @Test
    public void choosingAStoreRestartsTheAppInItsLanguage() {
        HomeActivity home = openHome();
        openDrawer(home);
        tapText(drawerView(home), home.getString(R.string.language));
        // sheet waits for the language sheet and returns its window, so the Arabic entry is tapped
        // inside that sheet.
        tapText(sheet(home, "LanguageSheetFragment"), "العربية");
        // Picking another language restarts the app through the splash, whose intent is the next
        // one started.
        Intent restart = nextStarted();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // The chosen language is already saved as "ar" when the restart intent is started.
        assertEquals("ar", Preferences.getLanguage(app()));
        // Building the splash from the restart intent checks that it loads the config of the store
        // for that language, which the server gives id "2".
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, restart).setup().get();
        waitUntil(() -> splash.getStoreConfig() != null);
        assertEquals("2", splash.getStoreConfig().getStoreId());
    }

    @Test
    public void changingTheCurrencyRestartsWithPricesInIt() {
        HomeActivity home = openHome();
        openDrawer(home);
        tapText(drawerView(home), home.getString(R.string.currency));
        tapText(sheet(home, "CurrencySheetFragment"), "Euro");
        // Tapping Euro saves "EUR" as the currency code before anything restarts.
        assertEquals("EUR", Preferences.getCurrencyCode(app()));
        // The splash, launched from the intent the choice started, in turn starts Home.
        SplashScreenActivity splash = launch(SplashScreenActivity.class, started(SplashScreenActivity.class));
        Intent restart = started(HomeActivity.class);
        // Home opens as a restart: the Home in the old currency below it goes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        HomeActivity again = launch(HomeActivity.class, restart);
        // As in openHomeScreen, one second lets Home's delayed tab load run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> !again.getStoreConfig().getStoreId().isEmpty());
        settle();
        ProductListBinding6 tab = ((HomeFragment) again.homevpAdapter.getItem(0)).mContentViewBinding;
        // The prices in Home's second section must now begin with the euro sign.
        assertTrue(texts(tab.secondLinearLayout).stream().anyMatch(t -> t.startsWith("€")));
        assertNotNull(splash);
    }

    @Test
    public void switchingTheWebsiteRestartsOnItsStore() {
        HomeActivity home = openHome();
        openDrawer(home);
        tapText(drawerView(home), home.getString(R.string.website));
        View websites = sheet(home, "WebsitesBottomSheetFragment");
        assertTrue(websites.findViewById(R.id.websites_rv).getWidth() <= websites.getWidth()); // the list fits the screen's width
        // Picking the wholesale website restarts the app through the splash, as a language change
        // does.
        tapText(websites, "Wholesale Website");
        Intent restart = nextStarted();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, restart).setup().get();
        waitUntil(() -> splash.getStoreConfig() != null);
        assertEquals("4", splash.getStoreConfig().getStoreId());
        // The restarted splash must load store "4" of website "3", the store the server gives for
        // that website.
        assertEquals("3", splash.getStoreConfig().getWebsiteId());
    }

    @Test
    public void choosingTheLanguageInUseKeepsTheApp() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> splash.getStoreConfig() != null);
        // Starting from the splash consumes the Home intent it starts, so the started-activity
        // queue is empty before the language sheet opens.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        HomeActivity home = openHome();
        openDrawer(home);
        tapText(drawerView(home), home.getString(R.string.language));
        tapText(sheet(home, "LanguageSheetFragment"), "English");
        // Choosing the language already in use must start nothing, so no restart intent is queued.
        assertNull(nextStarted());
    }

    @Test
    public void tappingAnOlderNotificationOpensItsOwnContent() throws Exception {
        FCMMessageReceiverService service = Robolectric.buildService(FCMMessageReceiverService.class).create().get();
        service.onMessageReceived(push("Vitamin week", "category", "categoryId", "31"));
        // Both pushes are of type category but carry different ids, "31" and "40".
        service.onMessageReceived(push("Skin care week", "category", "categoryId", "40"));
        List<Notification> shown = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        // Each push must stay a separate notification instead of the second replacing the first.
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            // Sends the content intent of the first push's notification; the activity it starts
            // must carry that push's id "31", not the later "40".
            if (n.extras.getString(Notification.EXTRA_TITLE).equals("Vitamin week")) n.contentIntent.send();
        }
        assertEquals("31", nextStarted().getStringExtra("categoryId"));
    }

    @Test
    public void pushNotificationsFollowTheSettingsSwitches() {
        HomeActivity home = openHome();
        openDrawer(home);
        tapText(drawerView(home), home.getString(R.string.settings));
        CompoundButton offers = sheet(home, "SettingsBottomSheetFragment").findViewById(R.id.offersSwitch);
        // Tapping the offers switch in the settings sheet changes it, and frame lets the change
        // apply before any push arrives.
        tap(offers);
        frame();
        FCMMessageReceiverService service = Robolectric.buildService(FCMMessageReceiverService.class).create().get();
        service.onMessageReceived(push("Vitamin week", "category", "categoryId", "31"));
        service.onMessageReceived(push("Order shipped", "order", "incrementId", "000000001"));
        List<Notification> shown = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        // With the switch changed, the category push shows nothing while the order push still
        // shows, so only one notification is counted.
        assertEquals(1, shown.size());
        // The order push is posted on the "orders" channel.
        assertEquals("orders", shown.get(0).getChannelId());
    }

    /** A data push as the store sends it. */
    private static RemoteMessage push(String title, String type, String key, String value) {
        Bundle data = new Bundle();
        data.putString("title", title);
        // The title doubles as the message body, and notificationType with one id key tells the
        // service what the push opens.
        data.putString("message", title);
        data.putString("notificationType", type);
        data.putString(key, value);
        return new RemoteMessage(data);
    }

    @Test
    public void settingsClearTheRecentlyViewedProducts() {
        // Seeds one recently viewed product in the app database before Home opens, so the Home tab
        // shows its recently viewed section.
        BaseActivity.getDatabase().addRecentlyViewed("", "", "101", "{\"entityId\":\"101\",\"name\":\"Vitamin D3 1000 IU, 120 tablets\"}");
        HomeActivity home = openHome();
        ProductListBinding6 tab = ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding;
        assertShown(tab.constraintLayout);
        openDrawer(home);
        tapText(drawerView(home), home.getString(R.string.settings));
        tapText(sheet(home, "SettingsBottomSheetFragment"), home.getString(R.string.clear_recently_viewed_products));
        assertEquals(home.getString(R.string.recently_viewed_product_data_cleared), ShadowToast.getTextOfLatestToast());
        // Clearing must hide the section in the Home tab that is already open, not only on its
        // next load.
        assertEquals(View.GONE, tab.constraintLayout.getVisibility());
        // The stored rows must be gone too, read back with the same two leading arguments used
        // when adding them.
        assertTrue(BaseActivity.getDatabase().getRecentlyViewedProducts("", "").isEmpty());
    }

    // after a turn of the screen, clearing the recently viewed products still empties Home's section
    @Test
    public void aTurnedHomeStillClearsTheRecentlyViewedProducts() {
        BaseActivity.getDatabase().addRecentlyViewed("", "", "101", "{\"entityId\":\"101\",\"name\":\"Vitamin D3 1000 IU, 120 tablets\"}");
        // Home is built through a controller so it can be recreated as after a turn of the screen.
        ActivityController<HomeActivity> turned = Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> !turned.get().getStoreConfig().getStoreId().isEmpty());
        settle();
        // recreate destroys the activity and builds a new one from its saved state; turned.get()
        // then returns the new instance.
        turned.recreate();
        HomeActivity home = turned.get();
        waitUntil(() -> !home.getStoreConfig().getStoreId().isEmpty());
        settle();
        // The HomeFragment is taken from those the fragment manager holds after recreation, which
        // is the one on screen, not obtained through homevpAdapter.
        HomeFragment shown = (HomeFragment) home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        assertShown(shown.mContentViewBinding.constraintLayout);
        openDrawer(home);
        tapText(drawerView(home), home.getString(R.string.settings));
        tapText(sheet(home, "SettingsBottomSheetFragment"), home.getString(R.string.clear_recently_viewed_products));
        assertEquals(View.GONE, shown.mContentViewBinding.constraintLayout.getVisibility());
    }

    @Test
    public void aCmsPageOpensFromTheDrawer() {
        HomeActivity home = openHome();
        openDrawer(home);
        tapText(drawerView(home), "About us");
        Intent page = nextStarted();
        assertEquals(CmsPageActivity.class.getName(), page.getComponent().getClassName());
        CmsPageActivity cms = launch(CmsPageActivity.class, page);
        // The page loads in a WebView, so the test waits until its shadow records a loaded URL.
        waitUntil(() -> shadowOf(cms.binding.webView).getLastLoadedUrl() != null);
        // The URL joins the server base, "cms/view/", the intent's cmsPageId extra and ".html";
        // for id 5 it would be the base followed by "cms/view/5.html".
        assertEquals(server.baseUrl() + "cms/view/" + page.getStringExtra("cmsPageId") + ".html",
                shadowOf(cms.binding.webView).getLastLoadedUrl());
        assertShown(cms.findViewById(R.id.toolbar_title));
        // The toolbar must show the page's own title.
        assertEquals("About us", ((TextView) cms.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Home as the splash opens it, before its tab has loaded. */
    private static HomeActivity openHomeScreen() {
        // setup runs create, start and resume, so Home is on screen before the looper is advanced.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Home tab loads its sections a second after the screen opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return home;
    }

    /** Home with its tab loaded from the server. */
    private static HomeActivity openHome() {
        HomeActivity home = openHomeScreen();
        // A non-empty store id shows the store config has arrived; only after that is settle
        // called.
        waitUntil(() -> !home.getStoreConfig().getStoreId().isEmpty());
        settle();
        return home;
    }

    private static View drawerView(HomeActivity home) {
        // The drawer's start frame holds every entry the tests look for or tap.
        return home.findViewById(R.id.nav_drawer_start_frame);
    }

    /** The bottom sheet the drawer opened, once shown. */
    private static View sheet(HomeActivity home, String tag) {
        // Settling first lets the sheet opened by the previous tap be added and shown before it is
        // looked up.
        settle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag serves as the failure message, so a missing sheet is named.
        assertNotNull(tag, sheet);
        // Returning the dialog window's decor view lets tapText and findViewById search the
        // sheet's whole content.
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** The texts the user sees under the view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, since none of its children
        // can be seen.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass, buttons included, adds its text; a ViewGroup's children are then
        // visited in order, so texts come out depth first.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
