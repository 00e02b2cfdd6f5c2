package com.jalrivio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.jalrivio.stubserver.StoreServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
}
