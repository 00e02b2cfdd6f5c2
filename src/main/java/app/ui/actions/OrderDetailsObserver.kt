/*
 * Delivers an order-details result to OrderNavigator.showProductChoice. Both callbacks first clear
 * the selected state when the context is MyOrdersActivity. On a response, a successful order is
 * shown directly. An unsuccessful one toasts its own message, or a generic error if that message
 * is blank. On a thrown error, the fresh result is replaced by the order cached under orderId, but
 * only when the device is offline or the server answered 304.
 */
package app.ui.actions

import android.content.Context
import app.cart.Order
import app.logging.ApiSubscriber
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.MyOrdersActivity
import retrofit2.HttpException

class OrderDetailsObserver(
    private val presenter: OrderNavigator,
    context: Context,
    hasProgressBar: Boolean
) : ApiSubscriber<Order>(context, hasProgressBar) {
    override fun onError(e: Throwable) {
        super.onError(e)
        if (presenter.mContext is MyOrdersActivity) {
            (presenter.mContext as MyOrdersActivity).contentViewBinding.setSelected(false)
        }
        // Examples: online with HTTP 500 toasts the generic error. Online with HTTP 304 reads the
        // cache. Offline with any error reads the cache.
        if (NetworkUtils.isNetworkAvailable(presenter.mContext) && (e !is HttpException || e.code() != 304)) {
            ToastUtils.show(presenter.mContext, presenter.mContext.getString(R.string.something_went_wrong))
        } else {
            // Offline or 304 Not Modified: fall back to the cached order details
            val orderDetailsModel = BaseActivity.databaseHandler.getCachedResponse(presenter.orderId)
            // A blank cached string means nothing is stored for this order, so it is not parsed
            // with Gson and the generic error is shown.
            if (!orderDetailsModel.isBlank()) {
                presenter.showProductChoice(
                    BaseActivity.gson.fromJson(
                        orderDetailsModel,
                        Order::class.java
                    )
                )
            } else {
                ToastUtils.show(presenter.mContext, presenter.mContext.getString(R.string.something_went_wrong))
            }
        }
    }

    override fun onNext(order: Order) {
        super.onNext(order)
        if (presenter.mContext is MyOrdersActivity) {
            (presenter.mContext as MyOrdersActivity).contentViewBinding.setSelected(false)
        }
        if (order.success) {
            presenter.showProductChoice(order)
        } else {
            if (order.message.isBlank()) {
                ToastUtils.show(presenter.mContext, presenter.mContext.getString(R.string.something_went_wrong))
            } else {
                ToastUtils.show(presenter.mContext, order.message)
            }
        }
    }
}
