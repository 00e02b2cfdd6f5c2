/*
 * Handles the response to an order status update, keeping the statusCode and message it was sent
 * with. Both paths first switch loading off on the CheckoutActivity, which the fragment's context
 * must be. On success, statusCode "0" opens the order-placed screen and any other code finishes
 * the activity. Failures and errors go back to CheckoutManager with statusCode and message.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.AppConfig
import app.util.DebugLog
import com.jalrivio.activities.CheckoutActivity

class OrderStatusObserver(
    private val owner: CheckoutManager,
    private val statusCode: String,
    private val message: String,
    context: Context,
    showProgress: Boolean
                         ) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(response: ApiResponse) {
        super.onNext(response)

        (owner.fragment.context as CheckoutActivity).mContentViewBinding.setLoading(false)

        if (response.success) {
            if (statusCode == "0") {
                owner.openOrderPlacedScreen()

            } else {
                (owner.fragment.context as CheckoutActivity).finish()

            }
            // Cleared only on success, so a failed update leaves userTopic and pendingOrderId as
            // they were.
            AppConfig.userTopic = ""
            owner.pendingOrderId = ""

            DebugLog.log(" ----------------- STEP : 4 - Success : Update Order Status API ---------------- ")
        } else {
            owner.showOrderResponseError(response, statusCode, message)
        }

    }

    override fun onError(e: Throwable) {
        super.onError(e)
        (owner.fragment.context as CheckoutActivity).mContentViewBinding.setLoading(false)
        owner.showRetryError(e, statusCode, message)
    }
}
