/*
 * Takes the order tracking response and hands it to the tracking presenter. In both outcomes
 * ApiSubscriber's handling runs first, and then the fragment binding's loading flag is cleared, so
 * it drops even on failure. An error goes to handleError, a response with success set goes to
 * showTrackingInfo, and any other response goes to showError.
 */
package app.ui.actions

import android.content.Context
import app.cart.OrderTrackingResponse
import app.logging.ApiSubscriber

/**
 * This is a regular [ApiSubscriber] hooked to encapsulated presenter by holding reference to
 * [parent] object.
 */
class ShipmentDetailsSubscriber(val parent: OrderTrackingPresenter,
                                /**
                                 * Constructor arguments for [ApiSubscriber].
                                 */
                                context: Context,
                                showLoading: Boolean)
    : ApiSubscriber<OrderTrackingResponse>(context, showLoading) {
    override fun onError(error: Throwable) {
        super.onError(error)
        parent.fragment.mContentViewBinding.setLoading(false)
        parent.handleError(error)
    }

    override fun onNext(shipmentDetailsData: OrderTrackingResponse) {
        super.onNext(shipmentDetailsData)
        parent.fragment.mContentViewBinding.setLoading(false)

        when {
            shipmentDetailsData.success -> parent.showTrackingInfo(shipmentDetailsData)
            else                                  -> parent.showError(shipmentDetailsData)
        }
    }
}
