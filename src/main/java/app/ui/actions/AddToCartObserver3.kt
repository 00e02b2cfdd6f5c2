package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.AppUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

/**
 * RxJava subscriber that handles the result of an add-to-cart call.
 *
 * Shows a toast with the server message, passes the returned cart to
 * [HomeActivity], and on success refreshes the badge when a non-zero
 * [AddToCartResponse.cartCount] is returned.
 */
internal class AddToCartObserver3(
    private val owner: ProductActions,
    context: Context,
    showLoader: Boolean
) : ApiSubscriber<AddToCartResponse>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        (owner.mContext as HomeActivity).mContentViewBinding.setLoading(false)
        ToastUtils.show(
            owner.mContext,
            owner.mContext.resources.getString(R.string.something_went_wrong)
        )
    }

    override fun onNext(addToCartResponse: AddToCartResponse) {
        super.onNext(addToCartResponse)
        (owner.mContext as HomeActivity).mContentViewBinding.setLoading(false)
        // The message and the returned cart are applied even when success is false.
        ToastUtils.show(owner.mContext, addToCartResponse.message)
        (owner.mContext as HomeActivity).updateCartCount(addToCartResponse.data)

        // A zero count leaves the badge unchanged, so it keeps its previous number.
        if (addToCartResponse.success && addToCartResponse.cartCount != 0) {
            AppUtils.updateBadge(owner.mContext, addToCartResponse.cartCount)
        }
    }
}
