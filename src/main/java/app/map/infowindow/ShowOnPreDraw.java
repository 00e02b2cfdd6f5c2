/*
 * Waits until the panel's view is about to draw, then has the controller show it and lay it out,
 * and removes itself so this happens once.
 */
package app.map.infowindow;

import android.view.View;
import android.view.ViewTreeObserver;

public class ShowOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final InfoWindowController controller;
    public final MarkerPanel panel;
    public final View view;

    public ShowOnPreDraw(InfoWindowController controller, MarkerPanel panel, View view) {
        this.controller = controller;
        this.panel = panel;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        this.controller.showPanel(panel, view);
        this.controller.updateLayout(view);
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
