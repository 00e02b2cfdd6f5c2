package com.jalrivio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Layout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.logging.ApiRequestsKt;
import app.util.Preferences;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.stubserver.StoreServer;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        waitUntil(() -> !home.getStoreConfig().getStoreId().isEmpty());
        settle();
        openDrawer(home);
        tapText(home.findViewById(R.id.nav_drawer_start_frame), entry);
        return started(screen);
    }

    /** Taps the toolbar's drawer button, as a user does, and lets the drawer draw until it is open. */
    protected static void openDrawer(HomeActivity home) {
        ViewGroup toolbar = home.mContentViewBinding.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) tap(toolbar.getChildAt(i));
        }
        DrawerLayout drawer = home.mContentViewBinding.drawer;
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        assertTrue("the drawer does not open", drawer.isDrawerOpen(GravityCompat.START));
        frame();
    }

    /** Lets the screen lay out and draw the next frames (bindings and layout run there). */
    protected static void frame() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Fails unless a user sees the view: it and every parent VISIBLE, attached, with a size inside the
     * window (scrolled to, as a user scrolls), and not behind a closed drawer or a hidden sheet.
     */
    protected static void assertShown(View view) {
        frame();
        String name = describe(view);
        assertTrue(name + " is not attached", view.isAttachedToWindow());
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertEquals(name + " is hidden by " + describe(v), View.VISIBLE, v.getVisibility());
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params instanceof DrawerLayout.LayoutParams && ((DrawerLayout.LayoutParams) params).gravity != Gravity.NO_GRAVITY) {
                assertTrue(name + " is behind the closed drawer", ((DrawerLayout) v.getParent()).isDrawerOpen(v));
            }
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                int state = ((BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior()).getState();
                assertNotEquals(name + " is behind a hidden sheet", BottomSheetBehavior.STATE_HIDDEN, state);
            }
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frame();
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is outside the window", view.getGlobalVisibleRect(new Rect()));
    }

    /** Taps the view as a user does: only when it is shown; then lets the screen draw. */
    protected static void tap(View view) {
        assertShown(view);
        // A check box, radio button or switch takes the tap itself, with no click listener.
        assertTrue(describe(view) + " takes no tap", view.performClick() || view instanceof CompoundButton);
        frame();
    }

    /** Types the text into a field that is shown. */
    protected static void type(TextView field, String text) {
        assertShown(field);
        field.requestFocus();
        field.setText(text);
        frame();
    }

    /**
     * Taps the shown text as a finger does: a touch down and up through its window at the centre of
     * the word. Fails unless the touch lands on a view that takes the tap.
     */
    protected static void tapText(View root, String text) {
        TextView word = (TextView) shown(root, text);
        assertNotNull("\"" + text + "\" is not shown", word);
        assertShown(word);
        Layout layout = word.getLayout();
        float left = Float.MAX_VALUE;
        float right = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            left = Math.min(left, layout.getLineLeft(i));
            right = Math.max(right, layout.getLineRight(i));
        }
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getTotalPaddingLeft() - word.getScrollX() + (left + right) / 2;
        float y = at[1] + word.getTotalPaddingTop() - word.getScrollY() + (layout.getLineTop(0) + layout.getLineBottom(layout.getLineCount() - 1)) / 2f;
        View window = word.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        assertTrue("a touch on \"" + text + "\" reaches no view", window.dispatchTouchEvent(down));
        View touched = touched(window);
        assertTrue("a touch on \"" + text + "\" reaches " + describe(touched) + ", which takes no tap", takesTap(touched));
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        frame();
    }

    /** The view that took the touch down: the end of the chain of touch targets from the window's root. */
    private static View touched(View window) {
        View view = window;
        Object target;
        while (view instanceof ViewGroup && (target = ReflectionHelpers.getField(view, "mFirstTouchTarget")) != null) {
            view = ReflectionHelpers.getField(target, "child");
        }
        return view;
    }

    /** A view with a click listener, a check box, radio button or switch, or a list with an item listener. */
    private static boolean takesTap(View view) {
        return view.hasOnClickListeners() || view instanceof CompoundButton
                || view instanceof AdapterView && ((AdapterView<?>) view).getOnItemClickListener() != null;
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

    private static String describe(View view) {
        // Ids a group generates for its children (a RadioGroup's buttons) name no resource.
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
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
