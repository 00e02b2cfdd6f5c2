/*
 * Drives one panel's hide transition. At animation start, the panel and controller both record
 * HIDING. At the end, the controller hides the panel, the view leaves the container unless it is
 * the map view, and both record HIDDEN.
 */
package app.map.infowindow;

import android.view.View;
import android.view.animation.Animation;

import app.map.infowindow.animation.AnimationAdapter;

public class HideAnimationListener extends AnimationAdapter {
    public final InfoWindowController controller;
    public final MarkerPanel panel;
    public final View view;

    public HideAnimationListener(InfoWindowController controller, MarkerPanel panel, View view) {
        this.controller = controller;
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        panel.setState(MarkerPanel.Visibility.HIDING);
        controller.setState(panel, MarkerPanel.Visibility.HIDING);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controller.hidePanel(panel, view);
        // The map view itself is never removed from the container; only other panel views are.
        if (view.getId() != controller.mapView.getId()) {
            controller.container.removeView(view);
        }

        panel.setState(MarkerPanel.Visibility.HIDDEN);
        controller.setState(panel, MarkerPanel.Visibility.HIDDEN);
    }
}
