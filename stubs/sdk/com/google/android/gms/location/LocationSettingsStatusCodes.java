// Stand-in for Google Play services' LocationSettingsStatusCodes (play-services-location is
// replaced here, as the device has no Google Play services): the status codes of a settings check.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = CommonStatusCodes.SUCCESS;
    public static final int RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED;
    /** The settings don't meet the request and no dialog can change them. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
