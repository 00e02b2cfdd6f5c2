/*
 * Starts a scale-in animation just before the view's next draw, when its size is known, then
 * unregisters itself so it runs once. The given listener receives the animation callbacks.
 */
package app.map.infowindow;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import app.map.infowindow.animation.AnimationAdapter;

public class ScaleInOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final AnimationAdapter listener;

    public ScaleInOnPreDraw(InfoWindowController controller, View view, AnimationAdapter listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onPreDraw() {
        int w = view.getWidth();
        int h = view.getHeight();
        // The pivot is bottom-centre; w / 2 is integer division, so a width of 101 gives pivot x
        // 50.
        float px = w / 2;
        float py = h;

        // Grows from zero to full size on both axes over 200 ms, slowing toward the end.
        ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, px, py);
        anim.setDuration(200);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(listener);
        view.startAnimation(anim);

        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
