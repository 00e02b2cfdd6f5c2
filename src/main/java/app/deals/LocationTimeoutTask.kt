package app.deals

import com.jalrivio.R

import app.util.ToastUtils

/**
 * Runs when no location has arrived yet: notifies the user, stops location updates and refreshes the address.
 */
internal class LocationTimeoutTask(private val owner: LocationListenerHolder) : Runnable {
    override fun run() {
        try {
            // A fix already arrived, so the timeout does nothing.
            if (owner.fragment.latitude.isNotEmpty()) {
                return
            }

            owner.fragment.mContentViewBinding.setEnabled(false)
            ToastUtils.show(owner.fragment.mContext.activity!!, owner.fragment.mContext.getString(R.string.unable_to_get_exact_address))
            // Updates stop before refreshing, so the refresh proceeds without an exact location.
            owner.fragment.mLocationManager.removeUpdates(owner.fragment)
            owner.fragment.requestAddress()
        } catch (e: Exception) {
            // Failures, such as a detached host fragment, are only logged.
            e.printStackTrace()
        }

    }
}
