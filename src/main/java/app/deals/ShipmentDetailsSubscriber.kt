/*
 * Subscribes to an OrderDetailsDialog shipment tracking request. On an error or a response it
 * turns loading off, then passes the result to the dialog's handlers.
 */
package app.deals

import android.content.Context
import app.cart.OrderTrackingResponse
import app.logging.ApiSubscriber

internal class ShipmentDetailsSubscriber(
    private val owner: OrderDetailsDialog,
    context: Context,
    showProgress: Boolean
) :
    ApiSubscriber<OrderTrackingResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.mContentViewBinding.setLoading(false)
        owner.handleError(e)
    }

    override fun onNext(shipmentDetailsData: OrderTrackingResponse) {
        super.onNext(shipmentDetailsData)
        owner.mContentViewBinding.setLoading(false)

        // Even a delivered response can carry success false; that case is shown through
        // showFailure instead of the tracking data.
        if (shipmentDetailsData.success) {
            owner.showTrackingData(shipmentDetailsData)
        } else {
            owner.showFailure(shipmentDetailsData)
        }
    }
}
