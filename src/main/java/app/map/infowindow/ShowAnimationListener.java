/*
 * Tracks one panel's show transition. The view becomes visible and the controller records SHOWING
 * when the animation starts, then SHOWN at its end, followed by onPanelShown.
 */
package app.map.infowindow;

import android.view.View;
import android.view.animation.Animation;

import app.map.infowindow.animation.AnimationAdapter;

public class ShowAnimationListener extends AnimationAdapter {
    public final InfoWindowController controller;
    public final View view;
    public final MarkerPanel panel;

    public ShowAnimationListener(InfoWindowController controller, View view, MarkerPanel panel) {
        this.controller = controller;
        this.view = view;
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
        controller.setState(panel, MarkerPanel.Visibility.SHOWING);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // SHOWN is recorded before onPanelShown, so the controller already holds the final state
        // inside that callback.
        controller.setState(panel, MarkerPanel.Visibility.SHOWN);
        controller.onPanelShown(panel);
    }
}
