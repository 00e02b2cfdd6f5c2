/*
 * Handles the add-to-cart reply for the sub-category screen. Either outcome calls
 * setConnected(false) on the SubCategoryActivity binding and shows a toast: a generic error string
 * on failure, or the server message on a reply. A reply also updates the activity's cart display
 * from data. The stored cart count is saved only when status is true and cartCount is nonzero.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.ToastUtils
import app.util.AppUtils
import com.jalrivio.R
import com.jalrivio.activities.SubCategoryActivity

/**
 * Valid only when actions.mContext is a SubCategoryActivity, because every cast throws otherwise.
 */
class SubCategoryAddToCartObserver(val actions: ProductActions, context: Context, showProgress: Boolean) : ApiSubscriber<AddToCartResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        (actions.mContext as SubCategoryActivity).binding.setConnected(false)
        ToastUtils.Toaster.show(actions.mContext, (actions.mContext as SubCategoryActivity).resources.getString(R.string.something_went_wrong))
    }

    override fun onNext(responseModel: AddToCartResponse) {
        super.onNext(responseModel)
        (actions.mContext as SubCategoryActivity).binding.setConnected(false)
        ToastUtils.Toaster.show(actions.mContext, responseModel.message)
        (actions.mContext as SubCategoryActivity).updateCartCount(responseModel.data)

        // updateCartCount above runs even when status is false; only the stored count depends on
        // status.
        if (responseModel.status) {
            // A cartCount of 0 leaves the stored count at its previous value.
            if (responseModel.cartCount != 0) {
                AppUtils.setCartCount(actions.mContext, responseModel.cartCount)
            }
        }
    }
}
