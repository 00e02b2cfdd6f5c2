/*
 * Handles the cart-details API result for a CartBottomSheet: after the base subscriber's handling
 * it turns the binding's enabled flag off, then shows the cart on success, passes an unsuccessful
 * state to handleResponse, or shows the error.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.model.cart.CartState

class CartDetailsSubscriber(
    private val owner: CartBottomSheet,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<CartState>(context, showProgress) {
    override fun onError(e: Throwable) {
        super.onError(e)
        owner.mContentViewBinding.setEnabled(false)
        owner.showError(e)
    }

    override fun onNext(t: CartState) {
        super.onNext(t)
        owner.mContentViewBinding.setEnabled(false)
        if (t.isSuccess) owner.showCartDetails(t) else owner.handleResponse(t)

    }
}
