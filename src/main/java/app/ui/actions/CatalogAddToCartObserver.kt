/*
 * Handles the add-to-cart reply for the catalog screen. Either outcome calls setHasProducts(false)
 * on the CatalogActivity binding and shows a toast: a generic error string on failure, or the
 * server message on a reply. A reply also updates the activity's cart display from data. The
 * stored cart count is saved only when status is true and cartCount is nonzero.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.ToastUtils
import app.util.AppUtils
import com.jalrivio.R
import com.jalrivio.activities.CatalogActivity

/**
 * Valid only when actions.mContext is a CatalogActivity, because every cast throws otherwise.
 */
class CatalogAddToCartObserver(val actions: ProductActions, context: Context, showProgress: Boolean) : ApiSubscriber<AddToCartResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        (actions.mContext as CatalogActivity).contentViewBinding.setHasProducts(false)
        ToastUtils.Toaster.show(actions.mContext, (actions.mContext as CatalogActivity).resources.getString(R.string.something_went_wrong))
    }

    override fun onNext(addToCartResponse: AddToCartResponse) {
        super.onNext(addToCartResponse)
        (actions.mContext as CatalogActivity).contentViewBinding.setHasProducts(false)
        ToastUtils.Toaster.show(actions.mContext, addToCartResponse.message)
        (actions.mContext as CatalogActivity).updateCartCount(addToCartResponse.data)

        // updateCartCount above runs even when status is false; only the stored count depends on
        // status.
        if (addToCartResponse.status) {
            // A cartCount of 0 leaves the stored count at its previous value.
            if (addToCartResponse.cartCount != 0) {
                AppUtils.setCartCount(actions.mContext, addToCartResponse.cartCount)
            }
        }
    }
}
