// Stand-in for Google Play services' SettingsApi (play-services-location is replaced here, as the
// device has no Google Play services): checks whether the location settings meet a request.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface SettingsApi {
    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request);
}
