/*
 * Turns gestures on the panel into expand requests on the controller. Fling, double tap and scroll
 * each call setExpanded only when the controller reports ready. Every handler returns true, so the
 * detector counts the event as consumed even when nothing is done.
 */
package app.map.infowindow;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class PanelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final InfoWindowController controller;

    public PanelGestureListener(InfoWindowController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (controller.isReady()) {
            // An already expanded controller gets setExpanded with true rather than with the map
            // view.
            if (controller.expanded) {
                controller.setExpanded(controller.fragment, true);
            } else {
                controller.setExpanded(controller.fragment, controller.mapView);
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (controller.isReady()) {
            controller.setExpanded(controller.fragment, controller.mapView);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (controller.isReady()) {
            controller.setExpanded(controller.fragment, controller.mapView);
        }
        return true;
    }
}
