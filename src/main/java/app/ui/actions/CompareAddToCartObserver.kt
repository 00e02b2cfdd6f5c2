/*
 * Handles the result of an add-to-cart request made from the compare screen, casting the parent's
 * context to CompareProductsActivity at each use. Either outcome sets the binding's visible flag
 * to false and shows a toast: the response message, or a generic error string. A response also
 * updates the screen's cart count from its data.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.DeviceUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.CompareProductsActivity

/**
 * Observer for an add-to-cart request made from the compare screen.
 */
class CompareAddToCartObserver(val parent: ProductActions, context: Context, showLoader: Boolean)
    : ApiSubscriber<AddToCartResponse>(context, showLoader) {
    override fun onError(e: Throwable) {
        super.onError(e)
        (parent.mContext as CompareProductsActivity).binding.setVisible(false)
        ToastUtils.show(parent.mContext, (parent.mContext as CompareProductsActivity).resources.getString(
                R.string.something_went_wrong))
    }

    override fun onNext(response: AddToCartResponse) {
        super.onNext(response)
        (parent.mContext as CompareProductsActivity).binding.setVisible(false)
        ToastUtils.show(parent.mContext, response.message)
        (parent.mContext as CompareProductsActivity).updateCartCount(response.data)
        // The device cart count is stored only when the response succeeded with a nonzero count,
        // so cartCount 0 leaves the stored value unchanged.
        if (response.success && response.cartCount != 0) {
            DeviceUtils.updateCartCount(parent.mContext, response.cartCount)
        }
    }
}
