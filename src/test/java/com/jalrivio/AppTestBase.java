package com.jalrivio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.logging.ApiRequestsKt;
import app.util.Preferences;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.stubserver.StoreServer;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in store server on a free port of this machine, the way the
 * start command joins the two: the app finds it through the jalrivio.baseUrl setting.
 */
public abstract class AppTestBase {
    protected StoreServer server;

    @Before
    public void startServer() {
        server = StoreServer.start(0);
        System.setProperty("jalrivio.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("jalrivio.baseUrl");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (where the app's answers arrive) until the condition holds, 15 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the screen's requests finish: idles until no new work arrived for a while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The activity of that type the app started last (skipping others), failing when there is none. */
    protected static Intent started(Class<?> type) {
        Intent next = nextStarted();
        while (next != null && !next.getComponent().getClassName().equals(type.getName())) next = nextStarted();
        assertNotNull(type.getSimpleName() + " not started", next);
        return next;
    }

    /** Opens Home's drawer from the toolbar, taps the entry that shows the text and returns the screen it starts. */
    protected static Intent fromDrawer(String entry, Class<?> screen) {
        HomeActivity home = launch(HomeActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> !home.getProfile().getStoreId().isEmpty());
        settle();
        ViewGroup toolbar = home.mContentViewBinding.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        settle();
        View view = shown(home.findViewById(R.id.nav_drawer_start_frame), entry);
        assertNotNull(entry, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        return started(screen);
    }

    /** The visible view that shows the text, or null. */
    protected static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Logs the demo customer in through the app's login call and keeps the session as the login screen does; returns the token. */
    protected static String logIn() {
        ObservableState form = new ObservableState();
        form.primary = "demo@example.com";
        form.tertiary = "demo123";
        CustomerProfile2 profile = ApiRequestsKt.login(app(), form).blockingFirst();
        Preferences.getEditor(app(), "customerPreference")
                .putBoolean("loggedIn", true)
                .putString("customerToken", profile.getCustomerToken())
                .putString("customerName", profile.getCustomerName())
                .putString("customerEmail", profile.getCustomerEmail())
                .commit();
        return profile.getCustomerToken();
    }
}
