/*
 * Acts on the location settings check for the address form. When the settings already allow
 * location, it enables the form and starts network location updates, with a 15-second
 * LocationTimeoutTask that gives up if no street arrives. When the settings can be resolved, it
 * opens the system resolution dialog. For any other status it shows a generic error toast.
 */
package app.ui.actions

import android.Manifest
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import androidx.core.content.ContextCompat
import app.util.ToastUtils
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

/**
 * Callback handler for handling GPS location status.
 * Callback from the location settings state updates.
 */
class LocationSettingsCallback<R : Result>(val parent: AddressFormController) : ResultCallback<R> {
    override fun onResult(result: R) {
        // The cast expects every delivered result to be a LocationSettingsResult; any other Result
        // type throws ClassCastException here.
        val locationSettingsResult = result as LocationSettingsResult
        val status = locationSettingsResult.status

        when (status.statusCode) {
            LocationSettingsStatusCodes.SUCCESS -> {
                // NO need to show the dialog;
                parent.activity.binding.setEnabled(true)

                // Location access granted
                if (ContextCompat.checkSelfPermission(parent.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(parent.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Updates are requested when either fine or coarse permission is held. A
                    // minimum time of 0 and a minimum distance of 0 ask for every update the
                    // network provider sends. The activity itself is the listener, and the timeout
                    // task later removes it.
                    try {
                        parent.activity.locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 0L, 0f, parent.activity)
                        // stop waiting for a location fix after 15 seconds
                        Handler()
                            .postDelayed(LocationTimeoutTask(this@LocationSettingsCallback),
                                15000L)
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }

                }
            }
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                // Shows the system dialog for changing location settings; the user's choice
                // returns to the activity's onActivityResult with request code 1013.
                status.startResolutionForResult(parent.activity, 1013)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }

            else -> ToastUtils.show(parent.activity, parent.activity.getString(com.jalrivio.R.string.something_went_wrong))
        }
    }
}
