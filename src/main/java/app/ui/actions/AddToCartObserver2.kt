package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

/**
 * Answer to "add to cart" from a product card of the home page or the compare list: the page's
 * loading flag is cleared, the message is shown and the cart badge follows the new count.
 */
class AddToCartObserver2(val handler: AddressData, context: Context, showLoader: Boolean) :
    ApiSubscriber<AddToCartResponse>(context, showLoader) {

    override fun onNext(response: AddToCartResponse) {
        super.onNext(response)
        handler.isLoading = false
        val activity = handler.mContext.activity as? BaseActivity ?: return
        ToastUtils.show(activity, response.message)
        if (response.success) {
            activity.updateCartCount(response)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        handler.isLoading = false
        val activity = handler.mContext.activity ?: return
        ToastUtils.show(activity, activity.getString(R.string.something_went_wrong))
    }
}
