/*
 * Feeds an order-list API result back to OrderListFragment. The loading flag is cleared on both
 * paths. A response with success set then goes to showOrders, one without it goes to
 * showOrderError, and a thrown error goes to handleError.
 */
package app.deals

import android.content.Context

import app.logging.ApiSubscriber
import app.cart.OrderListResponse

internal class OrderListSubscriber(private val owner: OrderListFragment, context: Context, showLoading: Boolean) : ApiSubscriber<OrderListResponse>(context, showLoading)
{
    override fun onError(e: Throwable)
    {
        super.onError(e)
        owner.binding.setLoading(false)
        owner.handleError(e)
    }

    override fun onNext(orderListResponseModel: OrderListResponse)
    {
        super.onNext(orderListResponseModel)
        owner.binding.setLoading(false)

        if (orderListResponseModel.success)
        {
            owner.showOrders(orderListResponseModel)
        }
        else
        {
            owner.showOrderError(orderListResponseModel)
        }
    }
}
