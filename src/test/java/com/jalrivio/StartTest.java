package com.jalrivio;

import android.content.Intent;
import app.logging.ApiRequestsKt;
import app.model.parcel.StoreConfig;
import app.util.AuthKeyHelper;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.SplashScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** The start: the splash loads the store config from the server and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void splashKeepsTheServersConfigAndOpensHome() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        waitUntil(() -> splash.getStoreConfig() != null);
        assertEquals("1", splash.getStoreConfig().getStoreId());
        assertEquals("USD", splash.getStoreConfig().getDefaultCurrency());
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRejectedRequestIsRetriedWithTheComputedKey() {
        AuthKeyHelper.getInstance().setAuthKey("");
        StoreConfig config = ApiRequestsKt.getHomePageData(app(), "", true, "").blockingFirst();
        assertEquals("1", config.getStoreId());
        String key = AuthKeyHelper.getInstance().getAuthKey();
        assertFalse(key.isEmpty());
        ApiRequestsKt.getHomePageData(app(), "", true, "").blockingFirst();
        assertEquals(key, AuthKeyHelper.getInstance().getAuthKey());
    }

    @Test
    public void aNetworkErrorReachesTheSplashErrorPath() {
        server.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(splash.getStoreConfig());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        server = com.jalrivio.stubserver.StoreServer.start(0);
    }
}
