// Stand-in for Google Maps' MarkerOptions (play-services-maps is not served here).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
