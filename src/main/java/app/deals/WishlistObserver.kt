package app.deals

import android.content.Context
import app.cart.Wishlist
import app.logging.ApiSubscriber

class WishlistObserver(val parent: WishListFragment, context: Context, showProgress: Boolean) : ApiSubscriber<Wishlist>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        parent.mContentViewBinding.refreshLayout.isRefreshing = false
        parent.mContentViewBinding.setLoading(false)
        parent.handleError(e)
    }

    override fun onNext(wishlistResponseModel: Wishlist) {
        super.onNext(wishlistResponseModel)
        parent.mContentViewBinding.setLoading(false)
        parent.mContentViewBinding.refreshLayout.isRefreshing = false
        // Only a response flagged success reaches the success callback; every other response
        // opens the fragment's error dialog. Both loading indicators are cleared first.
        if (wishlistResponseModel.success) parent.showWishList(wishlistResponseModel)
        else parent.showErrorDialog(wishlistResponseModel)
    }
}
