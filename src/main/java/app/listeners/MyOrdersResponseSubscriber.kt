/*
 * Handles an order list API result for MyOrdersActivity. Both paths run the base ApiSubscriber
 * handling and then reset the binding's selected flag, which MyOrdersScrollListener checks before
 * loading more. Errors go to apiFail. A response goes to apiSuccess or to orderListResponse,
 * depending on its success flag.
 */
package app.listeners

import android.content.Context
import app.cart.OrderListResponse
import app.logging.ApiSubscriber
import com.jalrivio.activities.MyOrdersActivity

class MyOrdersResponseSubscriber(private val activity: MyOrdersActivity, context: Context, showLoading: Boolean) :
    ApiSubscriber<OrderListResponse>(context, showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.contentViewBinding.setSelected(false)
        activity.apiFail(e)
    }

    override fun onNext(orderListResponseModel: OrderListResponse) {
        super.onNext(orderListResponseModel)
        activity.contentViewBinding.setSelected(false)
        if (orderListResponseModel.success) activity.apiSuccess(orderListResponseModel)
        else activity.orderListResponse(orderListResponseModel)
    }
}
