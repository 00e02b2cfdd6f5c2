/*
 * Runs 15 seconds after location updates begin. If the form's street list is still empty by then,
 * it disables the form, shows a toast saying no exact address was found, and removes the activity
 * from location updates. Any exception on that path is printed.
 */
package app.ui.actions

import com.jalrivio.R
import app.util.ToastUtils

class LocationTimeoutTask(val parent: LocationSettingsCallback<*>) : Runnable {
    override fun run() {
        if (parent.parent.activity.binding.mFormData!!.addressData.street.size == 0) {
            try {
                parent.parent.activity.binding.setEnabled(false)
                ToastUtils.show(parent.parent.activity,
                    parent.parent.activity.getString(R.string.unable_to_get_exact_address))
                // parent.parent.activity is the listener that was registered for updates.
                parent.parent.activity.locationManager.removeUpdates(parent.parent.activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
