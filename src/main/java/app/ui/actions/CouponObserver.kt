/*
 * Handles the response to applying or removing a coupon for a CartFragment. Both outcomes first
 * disable the binding. A response shows its message as a toast, and only a successful one reloads
 * the cart. A thrown error goes to the fragment's handleError.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils

internal class CouponObserver(val owner: CartFragment, context: Context, showLoader: Boolean) : ApiSubscriber<ApiResponse>(context, showLoader) {
    override fun onNext(applyOrRemoveCouponResponse: ApiResponse) {
        super.onNext(applyOrRemoveCouponResponse)
        owner.mFragmentContext.binding.setEnabled(false)
        ToastUtils.show(owner.mFragmentContext.context!!, applyOrRemoveCouponResponse.message)
        if (applyOrRemoveCouponResponse.success) {
            owner.mFragmentContext.reloadCart()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.mFragmentContext.binding.setEnabled(false)
        owner.handleError(e)
    }
}
