/*
 * Opens the app's launcher activity under Robolectric with native graphics, follows each explicit
 * activity it starts, then prints and draws the last screen. Each activity is built and set up
 * from its intent; the main looper then advances in 100 ms steps with matching real sleeps while
 * the application is polled for the next started activity. When none arrives within about 15
 * seconds, the last activity's visible view tree is printed with its texts and rendered into
 * target/start.png. The optional screen.qualifiers property sets device qualifiers before anything
 * is built.
 */
package com.jalrivio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Run by Start: launches the manifest's MAIN/LAUNCHER activity, follows the activities it starts, prints the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("screen.qualifiers");
        // Qualifiers take effect before any activity is built; without the property the defaults
        // apply.
        if (qualifiers != null) RuntimeEnvironment.setQualifiers(qualifiers);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first activity resolved for MAIN with LAUNCHER in the app's package is used;
        // setClassName gives the intent an explicit component whose class name the loop reads.
        Intent intent = launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== " + type.getName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // 150 rounds of 100 ms give each screen about 15 seconds to start another; if none
            // does, intent stays null and the loop ends on the last activity.
            for (int i = 0; i < 150 && intent == null; i++) {
                // The screen's clock follows the wall clock, so delayed work (Home loads its tab
                // a second after it opens) runs as it would on a device.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Intents without a component are not followed, since the loop needs a class name
                // to build the next activity.
                if (intent != null && intent.getComponent() == null) intent = null;
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        // Bitmap.createBitmap rejects a zero width or height, so a window that has no size yet
        // still gives a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are left out with their subtrees, and each level down adds
        // two spaces of indent.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
