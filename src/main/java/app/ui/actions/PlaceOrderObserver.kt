/*
 * Handles the place-order response for the checkout manager. The subscriber's context is cast to
 * CheckoutActivity so that its loading flag is cleared on every outcome. A successful result is
 * followed by a debug log line after the checkout-ready step. Thrown errors go to the manager's
 * throwable handler.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.OrderResult
import app.util.DebugLog
import com.jalrivio.activities.CheckoutActivity

class PlaceOrderObserver(
    val parent: CheckoutManager,
    context: Context,
    showLoader: Boolean
) : ApiSubscriber<OrderResult>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        (context as CheckoutActivity).mContentViewBinding.setLoading(false)
        parent.showThrowableError(e)
    }

    override fun onNext(responseModel: OrderResult) {
        super.onNext(responseModel)
        (context as CheckoutActivity).mContentViewBinding.setLoading(false)
        if (responseModel.success) {
            // On success the result and its lannoTixData go to onCheckoutReady; failures go whole
            // to handleOrderResponse.
            CheckoutManager.onCheckoutReady(parent, responseModel, responseModel.lannoTixData)
            DebugLog.log(" ----------------- STEP : 3 - Success : Place Order API ---------------- ")
        } else {
            parent.handleOrderResponse(responseModel)
        }
    }
}
