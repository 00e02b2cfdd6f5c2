/*
 * Feeds an order details response to OrderDetailsActivity. On success its static helper shows the
 * order and otherwise the response goes to handleResponse, while errors go to the static load
 * error handler.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.cart.Order
import com.jalrivio.activities.OrderDetailsActivity

class OrderDetailsCallback(
    private val activity: OrderDetailsActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<Order>(context, showProgress) {
    override fun onError(e: Throwable) {
        super.onError(e)
        // setEnabled(false) is applied on both the error and success paths before the activity
        // reacts.
        activity.contentViewBinding.setEnabled(false)
        OrderDetailsActivity.handleLoadError(activity, e)
    }

    override fun onNext(orderDetailsModel: Order) {
        super.onNext(orderDetailsModel)
        activity.contentViewBinding.setEnabled(false)
        if (orderDetailsModel.success) {
            OrderDetailsActivity.showOrderDetails(activity, orderDetailsModel)
        } else {
            activity.handleResponse(orderDetailsModel)
        }
    }
}
