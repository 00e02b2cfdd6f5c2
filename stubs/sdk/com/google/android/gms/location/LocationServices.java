// Stand-in for Google Play services' LocationServices (play-services-location is replaced here, as
// the device has no Google Play services). API gives GoogleApiClient a client that needs no Play
// services; SettingsApi answers from the device's own location settings: success when a location
// provider is on, else SETTINGS_CHANGE_UNAVAILABLE (there is no Play services dialog to turn it on).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.ClientSettings;

public final class LocationServices {
    private static final Api.ClientKey<DeviceLocationClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<DeviceLocationClient, Api.ApiOptions.NoOptions>() {
                @Override
                public DeviceLocationClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connected,
                        GoogleApiClient.OnConnectionFailedListener failed) {
                    return new DeviceLocationClient(context, looper, connected);
                }
            }, CLIENT_KEY);

    public static final SettingsApi SettingsApi = (client, request) ->
            client.enqueue(new BaseImplementation.ApiMethodImpl<LocationSettingsResult, DeviceLocationClient>(API, client) {
                @Override
                protected void doExecute(DeviceLocationClient location) {
                    LocationManager manager = (LocationManager) location.context.getSystemService(Context.LOCATION_SERVICE);
                    boolean on = false;
                    for (String provider : manager.getProviders(true)) {
                        if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                            on = true;
                        }
                    }
                    setResult(new LocationSettingsResult(new Status(on ? LocationSettingsStatusCodes.SUCCESS
                            : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
                }

                @Override
                protected LocationSettingsResult createFailedResult(Status status) {
                    return new LocationSettingsResult(status);
                }
            });

    private LocationServices() {
    }
}
