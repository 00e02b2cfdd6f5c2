package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.ToastUtils
import app.util.AppUtils
import com.jalrivio.R
import com.jalrivio.activities.CatalogActivity

/**
 * Valid only when adapter.mContext is a CatalogActivity, because every cast throws otherwise.
 */
class CatalogAddToCartObserver(val adapter: ProductActions, context: Context, showProgress: Boolean) : ApiSubscriber<AddToCartResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        (adapter.mContext as CatalogActivity).contentViewBinding.setHasProducts(false)
        ToastUtils.Toaster.show(adapter.mContext, (adapter.mContext as CatalogActivity).resources.getString(R.string.something_went_wrong))
    }

    override fun onNext(addToCartResponse: AddToCartResponse) {
        super.onNext(addToCartResponse)
        (adapter.mContext as CatalogActivity).contentViewBinding.setHasProducts(false)
        // The message and cart data are applied whatever status says.
        ToastUtils.Toaster.show(adapter.mContext, addToCartResponse.message)
        (adapter.mContext as CatalogActivity).updateCartCount(addToCartResponse.data)

        if (addToCartResponse.status) {
            // A count of 0 leaves the stored cart count as it was.
            if (addToCartResponse.cartCount != 0) {
                AppUtils.setCartCount(adapter.mContext, addToCartResponse.cartCount)
            }
        }
    }
}
