package app.map.infowindow;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one marker's panel (a fragment) over the map at a time. A panel view is added to the
 * container over the map, placed by the panel's placement, and scales in; hiding scales it out
 * and removes it. The listener hears when a panel is shown, hidden, resized or collapsed.
 */
public class InfoWindowController {

    public interface Listener {
        void onInfoWindowShown(MarkerPanel infoWindow);

        void onInfoWindowHidden(MarkerPanel infoWindow);

        void onInfoWindowUpdated(MarkerPanel infoWindow);

        void onInfoWindowCollapsed(MarkerPanel infoWindow);
    }

    public final FragmentManager fragmentManager;

    /** The view panels are added to, over the map. */
    public ViewGroup container;

    /** The map the panels belong to; it stays in the container. */
    public View mapView;

    /** The fragment of the panel on show, or null. */
    public Fragment fragment;

    /** The view of the panel on show, or null. */
    public View anchor;

    public MarkerPanel currentPanel;

    public boolean expanded;

    /** When set, panels keep the offset of their placement instead of being centred. */
    public boolean fixedPosition;

    public Listener listener;

    private final Map<MarkerPanel, MarkerPanel.Visibility> states = new HashMap<>();

    private GestureDetector gestureDetector;

    public InfoWindowController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Called once the map's views exist: panels go into the container, over the map view. */
    public void onParentViewCreated(ViewGroup container, View mapView) {
        this.container = container;
        this.mapView = mapView;
        this.gestureDetector = new GestureDetector(container.getContext(), new PanelGestureListener(this));
    }

    public boolean isReady() {
        return container != null && mapView != null;
    }

    public boolean isShown() {
        if (currentPanel == null) {
            return false;
        }
        MarkerPanel.Visibility state = states.get(currentPanel);
        return state == MarkerPanel.Visibility.SHOWN || state == MarkerPanel.Visibility.SHOWING;
    }

    public MarkerPanel getCurrentPanel() {
        return currentPanel;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(MarkerPanel panel, boolean animated) {
        if (!isReady() || panel == null) {
            return;
        }
        if (currentPanel != null) {
            hide(anchor, currentPanel, false);
        }
        FrameLayout view = new FrameLayout(container.getContext());
        view.setId(View.generateViewId());
        view.setVisibility(View.INVISIBLE);
        view.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fragmentManager.beginTransaction().add(view.getId(), panel.fragment).commitNowAllowingStateLoss();

        currentPanel = panel;
        anchor = view;
        fragment = panel.fragment;
        expanded = false;
        updateLayout(view);
        if (animated) {
            view.getViewTreeObserver().addOnPreDrawListener(new ScaleInOnPreDraw(this, view, new ShowAnimationListener(this, view, panel)));
        } else {
            view.getViewTreeObserver().addOnPreDrawListener(new ShowOnPreDraw(this, panel, view));
        }
    }

    public void hide(View anchor, MarkerPanel panel, boolean animated) {
        if (anchor == null || panel == null) {
            return;
        }
        if (animated) {
            float px = anchor.getWidth() / 2f;
            float py = anchor.getHeight();
            ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, px, py);
            animation.setDuration(200);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new HideAnimationListener(this, panel, anchor));
            anchor.startAnimation(animation);
        } else {
            setState(panel, MarkerPanel.Visibility.HIDING);
            hidePanel(panel, anchor);
            if (anchor.getId() != mapView.getId()) {
                container.removeView(anchor);
            }
            setState(panel, MarkerPanel.Visibility.HIDDEN);
        }
    }

    public void showPanel(MarkerPanel panel, View view) {
        view.setVisibility(View.VISIBLE);
        setState(panel, MarkerPanel.Visibility.SHOWN);
        onPanelShown(panel);
    }

    public void hidePanel(MarkerPanel panel, View view) {
        view.setVisibility(View.GONE);
        if (panel.fragment != null && panel.fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(panel.fragment).commitNowAllowingStateLoss();
        }
        if (panel == currentPanel) {
            currentPanel = null;
            this.anchor = null;
            fragment = null;
            expanded = false;
        }
    }

    /** Places the panel view: at its placement offset when fixed, otherwise centred at the top. */
    public void updateLayout(View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        MarkerPanel panel = currentPanel;
        if (fixedPosition && panel != null && panel.placement != null && panel.placement.enabled) {
            params.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
            params.leftMargin = panel.placement.x;
            params.topMargin = panel.placement.y;
        } else {
            params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
        }
        view.setLayoutParams(params);
    }

    public void setState(MarkerPanel panel, MarkerPanel.Visibility state) {
        states.put(panel, state);
        if (state == MarkerPanel.Visibility.HIDDEN) {
            states.remove(panel);
            if (listener != null) {
                listener.onInfoWindowHidden(panel);
            }
        }
    }

    public void onPanelShown(MarkerPanel panel) {
        if (listener != null) {
            listener.onInfoWindowShown(panel);
        }
    }

    /** Expands the panel on show to full size, or collapses it back to its own size. */
    public void setExpanded(Fragment fragment, boolean expanded) {
        if (anchor == null || fragment != this.fragment) {
            return;
        }
        this.expanded = expanded;
        ViewGroup.LayoutParams params = anchor.getLayoutParams();
        params.height = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        anchor.setLayoutParams(params);
        if (listener != null && currentPanel != null) {
            if (expanded) {
                listener.onInfoWindowUpdated(currentPanel);
            } else {
                listener.onInfoWindowCollapsed(currentPanel);
            }
        }
    }

    /** Expands the panel on show over the given view (the map). */
    public void setExpanded(Fragment fragment, View target) {
        if (anchor == null || fragment != this.fragment) {
            return;
        }
        expanded = true;
        ViewGroup.LayoutParams params = anchor.getLayoutParams();
        params.height = target.getHeight();
        anchor.setLayoutParams(params);
        if (listener != null && currentPanel != null) {
            listener.onInfoWindowUpdated(currentPanel);
        }
    }
}
