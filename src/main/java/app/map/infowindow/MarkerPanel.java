/*
 * Holds what identifies one marker's info-window panel: the marker position read at construction,
 * a screen placement and the fragment shown. Equality lets callers match panels by position,
 * placement coordinates and the same fragment instance.
 */
package app.map.infowindow;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;

public class MarkerPanel {
    public enum Visibility {
        SHOWING,
        SHOWN,
        HIDING,
        HIDDEN
    }

    public static class Placement implements Serializable {
        public int x;
        public int y;

        /**
         * Placements start enabled and unpinned, and equality ignores both flags.
         */
        public boolean enabled = true;
        public boolean pinned = false;

        public Placement(int x, int y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Equal when x and y match, so an enabled (10, 20) equals a pinned (10, 20).
         * Non-placements fall back to identity.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Placement) {
                Placement rhs = (Placement) o;
                return rhs.x == x && rhs.y == y;
            }
            return super.equals(o);
        }
    }

    public LatLng position;
    public Placement placement;
    public Fragment fragment;

    public MarkerPanel(Marker marker, Placement placement, Fragment fragment) {
        LatLng markerPosition = marker.getPosition();
        Visibility initial = Visibility.HIDDEN;
        // The field keeps the position read now and does not follow the marker afterwards.
        this.position = markerPosition;
        this.placement = placement;
        this.fragment = fragment;
    }

    public void setState(Visibility state) {
        // No-op.
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MarkerPanel) {
            MarkerPanel rhs = (MarkerPanel) o;

            // Both comparisons are evaluated before combining the results.
            boolean samePosition = rhs.position.equals(position);
            boolean samePlacement = rhs.placement.equals(placement);
            // The fragment must be the same instance, not merely equal. The other panel's position
            // and placement must be non-null, since equals is called on them.
            return samePosition &&
                    samePlacement &&
                    rhs.fragment == fragment;
        }

        return super.equals(o);
    }
}
