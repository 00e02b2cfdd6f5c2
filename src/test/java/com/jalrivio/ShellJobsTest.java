package com.jalrivio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.jalrivio.activities.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ShellJobsTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        settle();
        org.robolectric.Shadows.shadowOf(home).clickMenuItem(android.R.id.home);
        settle();
        System.out.println("drawer open: " + home.mContentViewBinding.drawer.isDrawerOpen(androidx.core.view.GravityCompat.START) + " visible " + home.mContentViewBinding.drawer.isDrawerVisible(androidx.core.view.GravityCompat.START));
        home.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        settle();
        System.out.println("drawer open2: " + home.mContentViewBinding.drawer.isDrawerOpen(androidx.core.view.GravityCompat.START) + " visible " + home.mContentViewBinding.drawer.isDrawerVisible(androidx.core.view.GravityCompat.START));
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); home.mContentViewBinding.drawer.computeScroll(); }
        System.out.println("drawer open3: " + home.mContentViewBinding.drawer.isDrawerOpen(androidx.core.view.GravityCompat.START) + " visible " + home.mContentViewBinding.drawer.isDrawerVisible(androidx.core.view.GravityCompat.START));
        View root = home.getWindow().getDecorView();
        //print(root, "");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/ta-scratch/home.png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String extra = "";
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) extra = " items=" + ((RecyclerView) view).getAdapter().getItemCount();
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) extra = " pages=" + ((ViewPager) view).getAdapter().getCount();
        System.out.println(indent + view.getClass().getSimpleName() + (view.getVisibility() != View.VISIBLE ? "(hidden)" : "") + text + extra + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
