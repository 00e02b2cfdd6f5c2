package app.map.infowindow.animation;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener with empty bodies, so listeners override only what they need.
 */
public abstract class AnimationAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
