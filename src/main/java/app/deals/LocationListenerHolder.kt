package app.deals

import android.Manifest
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

/**
 * Answer of the location settings check started by the store list. When location is on, network
 * updates start and LocationTimeoutTask ends the wait if no fix arrives; when the user can turn it
 * on, the system dialog is shown (request 1013, which comes back to the sheet's
 * onActivityResult); otherwise the stores are asked for without coordinates.
 */
class LocationListenerHolder(val fragment: StoreListBottomSheet) : ResultCallback<LocationSettingsResult> {

    override fun onResult(result: LocationSettingsResult) {
        val status = result.status
        when (status.statusCode) {
            LocationSettingsStatusCodes.SUCCESS -> {
                fragment.mContentViewBinding.setEnabled(true)
                if (ContextCompat.checkSelfPermission(fragment.mContext.context!!, Manifest.permission.ACCESS_FINE_LOCATION) != 0
                    && ContextCompat.checkSelfPermission(fragment.mContext.context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                    fragment.requestAddress()
                    return
                }
                fragment.mLocationManager.requestLocationUpdates("network", 0L, 0.0f, fragment)
                Handler(Looper.getMainLooper()).postDelayed(LocationTimeoutTask(this), 10000L)
            }
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                try {
                    fragment.startIntentSenderForResult(status.resolution!!.intentSender, 1013, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                    fragment.requestAddress()
                }
            }
            else -> fragment.requestAddress()
        }
    }
}
