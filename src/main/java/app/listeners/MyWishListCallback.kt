/*
 * Delivers a wishlist response to the activity. It clears the loading flag that
 * MyWishListScrollListener checks, then shows the list on success or passes the response to
 * onResponse otherwise.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.cart.Wishlist
import com.jalrivio.activities.MyWishListActivity

class MyWishListCallback(
    private val activity: MyWishListActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<Wishlist>(context, showProgress) {
    override fun onError(e: Throwable) {
        super.onError(e)
        // The flag is cleared on error too, so a later scroll can retry the load.
        activity.contentViewBinding.setLoading(false)
        activity.handleLoadError(e)
    }

    override fun onNext(wishlistResponseModel: Wishlist) {
        super.onNext(wishlistResponseModel)
        activity.contentViewBinding.setLoading(false)
        if (wishlistResponseModel.success) {
            activity.showWishList(wishlistResponseModel)
        } else {
            activity.onResponse(wishlistResponseModel)
        }
    }
}
