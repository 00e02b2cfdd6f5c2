package app.deals

import android.content.Context
import app.cart.Wishlist
import app.logging.ApiSubscriber

class WishlistObserver(val parent: WishListFragment, context: Context, showProgress: Boolean) : ApiSubscriber<Wishlist>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        parent.mContentViewBinding.swipeRefreshLayout.isRefreshing = false
        parent.mContentViewBinding.loading = false
        WishListFragment.fetchErrorCallback(parent, e)
    }

    override fun onNext(wishlistResponseModel: Wishlist) {
        super.onNext(wishlistResponseModel)
        parent.mContentViewBinding.loading = false
        parent.mContentViewBinding.swipeRefreshLayout.isRefreshing = false
        // Only a response flagged isCached reaches the success callback; every other response
        // opens the fragment's error dialog. Both loading indicators are cleared first.
        if (wishlistResponseModel.isCached) WishListFragment.fetchSuccessCallback(parent, wishlistResponseModel)
        else parent.showErrorDialog(wishlistResponseModel)
    }
}
