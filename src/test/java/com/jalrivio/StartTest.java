/*
 * Checks the app's start against the server: the splash loads the store config and starts Home,
 * whose tab bar shows five tabs in a fixed order. A request made with no auth key must still
 * return the config and leave a key stored that a second request keeps. With the server stopped,
 * the splash keeps no config and shows a dialog.
 */
package com.jalrivio;

import android.content.Intent;
import android.widget.TextView;
import app.logging.ApiRequestsKt;
import app.model.parcel.StoreConfig;
import app.util.AuthKeyHelper;
import com.google.android.material.tabs.TabLayout;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.SplashScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** The start: the splash loads the store config from the server and opens Home with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void splashKeepsTheServersConfigAndOpensHome() {
        // setup runs create, start and resume, which sets off the splash's config request.
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        waitUntil(() -> splash.getStoreConfig() != null);
        assertEquals("1", splash.getStoreConfig().getStoreId());
        assertEquals("USD", splash.getStoreConfig().getDefaultCurrency());
        // The splash's next started activity must be Home, which is then launched from that intent
        // to check its tabs.
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = launch(HomeActivity.class, next);
        TabLayout tabs = home.mContentViewBinding.tabs;
        // Expected tab titles in position order; each tab's custom view holds its title in
        // mTextViewTab.
        int[] titles = {R.string.activity_title_home, R.string.categories, R.string.deals, R.string.wishlist, R.string.account};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.mTextViewTab);
            assertShown(title);
            assertEquals(home.getString(titles[i]), title.getText().toString());
        }
    }

    @Test
    public void aRejectedRequestIsRetriedWithTheComputedKey() {
        // Clearing the key makes the first request go out without one.
        AuthKeyHelper.getInstance().setAuthKey("");
        // blockingFirst waits for the first config emitted, so the key is read only after the
        // request and any retry have finished.
        StoreConfig config = ApiRequestsKt.getHomePageData(app(), "", true, "").blockingFirst();
        assertEquals("1", config.getStoreId());
        String key = AuthKeyHelper.getInstance().getAuthKey();
        // A non-empty key afterwards shows the helper obtained one while answering the request.
        assertFalse(key.isEmpty());
        ApiRequestsKt.getHomePageData(app(), "", true, "").blockingFirst();
        // A second request must reuse that key, leaving it unchanged.
        assertEquals(key, AuthKeyHelper.getInstance().getAuthKey());
    }

    @Test
    public void aNetworkErrorReachesTheSplashErrorPath() {
        // With the server stopped, the splash's config request fails.
        server.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The failed load must leave no store config, and the splash must show a dialog instead of
        // starting Home.
        assertNull(splash.getStoreConfig());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Port 0 takes a free port; the new server is stored back in server for code that runs
        // after the test.
        server = com.jalrivio.stubserver.StoreServer.start(0);
    }
}
