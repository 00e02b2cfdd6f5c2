// Stand-in for Google Play services' LocationSettingsResult (play-services-location is replaced
// here, as the device has no Google Play services): the answer of a location settings check.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult implements Result {
    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
