// Stand-in for Google Maps' Marker (play-services-maps is not served here).
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String snippet;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getSnippet() {
        return snippet;
    }
}
