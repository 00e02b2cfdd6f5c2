/*
 * Handles the place-order API result for a CheckoutManager. It needs its context to be a
 * CheckoutActivity. Every outcome first clears that activity's loading state. A successful
 * OrderResult goes to CheckoutManager.onCheckoutReady with its lannoTix data, an unsuccessful one
 * goes to handleOrderResponse, and a thrown error goes to showThrowableError.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.OrderResult
import app.util.DebugLog
import com.jalrivio.activities.CheckoutActivity

internal class OrderFailureSubscriber(val owner: CheckoutManager, context: Context, showLoader: Boolean) : ApiSubscriber<OrderResult>(context, showLoader) {
    override fun onError(e: Throwable) {
        super.onError(e)
        (this.context as CheckoutActivity).mContentViewBinding.setLoading(false)
        owner.showThrowableError(e)
    }

    override fun onNext(responseModel: OrderResult) {
        super.onNext(responseModel)
        (this.context as CheckoutActivity).mContentViewBinding.setLoading(false)
        if (responseModel.success) {
            CheckoutManager.onCheckoutReady(owner, responseModel, responseModel.lannoTixData)
            DebugLog.log(" ----------------- STEP : 3 - Success : Place Order API ---------------- ")
        } else {
            owner.handleOrderResponse(responseModel)
        }
    }
}
