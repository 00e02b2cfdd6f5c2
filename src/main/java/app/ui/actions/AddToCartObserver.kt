/*
 * Handles the result of an add-to-cart request made from the brand screen, casting the parent's
 * context to BrandActivity at each use. Either outcome sets the binding's visible flag to false
 * and shows a toast. A response also updates the screen's cart count from its data, whether or not
 * it succeeded.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.DeviceUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BrandActivity

/**
 * Observer for an add-to-cart request made from the brand screen.
 */
class AddToCartObserver(val parent: ProductActions, context: Context, showLoader: Boolean)
    : ApiSubscriber<AddToCartResponse>(context, showLoader) {
    override fun onError(e: Throwable) {
        super.onError(e)
        (parent.mContext as BrandActivity).mContentViewBinding.setVisible(false)
        ToastUtils.show(parent.mContext, (parent.mContext as BrandActivity).resources.getString(
                R.string.something_went_wrong))
    }

    override fun onNext(response: AddToCartResponse) {
        super.onNext(response)
        (parent.mContext as BrandActivity).mContentViewBinding.setVisible(false)
        ToastUtils.show(parent.mContext, response.message)
        (parent.mContext as BrandActivity).updateCartCount(response.data)
        // The stored device cart count changes only for a successful response with a nonzero
        // count: success with cartCount 3 stores 3, while cartCount 0 leaves it unchanged.
        if (response.success && response.cartCount != 0) {
            DeviceUtils.updateCartCount(parent.mContext, response.cartCount)
        }
    }
}
