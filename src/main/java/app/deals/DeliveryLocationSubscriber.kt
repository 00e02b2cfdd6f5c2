/*
 * Handles the delivery location response for a MapViewModel. On success it moves the delivery
 * marker only when both coordinates are present, then always sets the estimated time and reports
 * that loading finished. An unsuccessful response or a thrown error shows a toast instead.
 */
package app.deals

import android.content.Context
import app.cart.Location2 as GetDeliveryBoyLocationResponseData
import app.logging.ApiSubscriber
import app.util.NetworkUtils
import app.util.ToastUtils
import com.google.android.gms.maps.model.LatLng

class DeliveryLocationSubscriber(
    private val fragment: MapViewModel, context: Context?, shouldShowLoader: Boolean
) : ApiSubscriber<GetDeliveryBoyLocationResponseData>(context, shouldShowLoader) {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        ToastUtils.show(context!!, NetworkUtils.getErrorMessage(context, throwable)!!)
    }

    override fun onNext(response: GetDeliveryBoyLocationResponseData) {
        super.onNext(response)
        if (response.success) {
            val latitude: String? = response.latitude
            if (latitude != null) {
                val latLng: LatLng? = response.longitude?.let {
                    LatLng(
                        latitude.toDouble(), it.toDouble()
                    )
                }
                if (latLng != null) {
                    fragment.setDeliveryBoyLocation(latLng)
                }
            }
            fragment.mContentViewBinding.setEstimateTime(response.estimatedTime)
            fragment.onDeliveryBoyLocationLoaded()
        } else {
            ToastUtils.show(context!!, response.message)
        }
    }
}
