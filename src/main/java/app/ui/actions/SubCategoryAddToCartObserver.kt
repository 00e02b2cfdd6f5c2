package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.ToastUtils
import app.util.AppUtils
import com.jalrivio.R
import com.jalrivio.activities.SubCategoryActivity

/**
 * Valid only when adapter.mContext is a SubCategoryActivity, because every cast throws otherwise.
 */
class SubCategoryAddToCartObserver(val adapter: ProductActions, context: Context, showProgress: Boolean) : ApiSubscriber<AddToCartResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        (adapter.mContext as SubCategoryActivity).binding.setConnected(false)
        ToastUtils.Toaster.show(adapter.mContext, (adapter.mContext as SubCategoryActivity).resources.getString(R.string.something_went_wrong))
    }

    override fun onNext(responseModel: AddToCartResponse) {
        super.onNext(responseModel)
        (adapter.mContext as SubCategoryActivity).binding.setConnected(false)
        // The message and cart data are applied whatever status says.
        ToastUtils.Toaster.show(adapter.mContext, responseModel.message)
        (adapter.mContext as SubCategoryActivity).updateCartCount(responseModel.data)

        if (responseModel.status) {
            // A count of 0 leaves the stored cart count as it was.
            if (responseModel.cartCount != 0) {
                AppUtils.setCartCount(adapter.mContext, responseModel.cartCount)
            }
        }
    }
}
