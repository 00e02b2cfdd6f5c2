// Stand-in for Google Play services' LocationRequest (play-services-location is replaced here, as
// the device has no Google Play services): the quality and intervals a caller asks for.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102;
    long interval = 3600000L;
    long fastestInterval = 600000L;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }
}
