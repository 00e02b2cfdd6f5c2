package app.ui.actions

import com.jalrivio.R
import app.util.ToastUtils

class LocationTimeoutTask(val parent: LocationSettingsCallback<*>) : Runnable {
    override fun run() {
        // An empty street address means no address arrived in time. addressConfig!! sits outside
        // the try, so a null config throws here.
        if (parent.parent.mContext.viewModel.addressConfig!!.addressData.streetAddress.length == 0) {
            try {
                parent.parent.mContext.viewModel.setLoading(false)
                ToastUtils.show(parent.parent.mContext,
                    parent.parent.mContext.getString(R.string.unable_to_get_exact_address))
                // parent.parent.mContext is the listener that was registered for updates.
                parent.parent.mContext.locationManager.removeUpdates(parent.parent.mContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
