package app.ui.actions

import android.content.Context
import app.cart.EmptyModel
import app.logging.ApiSubscriber

/**
 * Answer to a guest's order lookup (orders and returns): a found order opens its details, else
 * the reason is shown.
 */
class GuestOrderDetailsObserver(
    private val navigator: OrdersAndReturnsNavigator,
    context: Context,
    showLoading: Boolean
) : ApiSubscriber<EmptyModel>(context, showLoading) {

    override fun onNext(response: EmptyModel) {
        super.onNext(response)
        if (response.success) {
            navigator.openOrderDetails(response)
        } else {
            navigator.showResponseError(response)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        navigator.showThrowableError(e)
    }
}
