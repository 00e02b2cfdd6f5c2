package app.ui.actions

import android.content.Context
import app.cart.ProductReview
import app.deals.HomeFragment
import app.logging.ApiSubscriber
import app.util.ToastUtils

/**
 * Reply to a wishlist removal made from a home-tab product card: clears the loading state and, on
 * success, marks the product at position as no longer in the wishlist.
 */
class WishListRemoveObserver(val adapterHolder: AddressData, val position: Int, context: Context, showLoading: Boolean)
    : ApiSubscriber<ProductReview>(context, showLoading) {

    override fun onError(error: Throwable) {
        super.onError(error)
        adapterHolder.isLoading = false
        if (adapterHolder.mContext is HomeFragment) {
            (adapterHolder.mContext as HomeFragment).mContentViewBinding.setLoading(false)
        }
    }

    override fun onNext(response: ProductReview) {
        super.onNext(response)
        adapterHolder.isLoading = false
        if (adapterHolder.mContext is HomeFragment) {
            (adapterHolder.mContext as HomeFragment).mContentViewBinding.setLoading(false)
        }
        if (response.success) {
            adapterHolder.mProductList[position].inWishlist = false
            adapterHolder.mProductList[position].wishlistItemId = ""
        } else if (adapterHolder.mContext.context != null) {
            ToastUtils.show(adapterHolder.mContext.context!!, response.message)
        }
    }
}
