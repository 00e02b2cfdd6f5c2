/*
 * Completes the wishlist removal started by WishListAddClickListener, reaching the presenter
 * through that listener. Both the response and error paths first clear isProcessing and the
 * loading state.
 */
package app.ui.actions

import android.content.Context
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.DeviceUtils

class WishListAddObserver2(private val clickListener: WishListAddClickListener, context: Context, isLoadingRequired: Boolean) : ApiSubscriber<ApiResponse>(context, isLoadingRequired) {

    override fun onNext(genericResponse: ApiResponse) {
        super.onNext(genericResponse)
        clickListener.presenter.apply {
            isProcessing = false
            activity.mContentViewBinding.setLoading(false)
        }
        // A failed response changes nothing further in this method.
        if (genericResponse.success) {
            clickListener.presenter.activity.mContentViewBinding.apply {
                // Recolors the loading animation black.
                loadingAnimation.setColorFilter(ContextCompat.getColor(loadingAnimation.context, R.color.black), PorterDuff.Mode.SRC_IN)
                // Marks the product as no longer in the wishlist and clears the stored item id.
                viewState!!.inWishlist =  false
                viewState!!.wishlistItemId =  ""
                // Records the removal in the local database with the user token, user id and
                // product id. The view state is serialized after the two resets above, so the
                // stored JSON already shows the product outside the wishlist.
                BaseActivity.mDataBaseHandler.trackWishListRemove(DeviceUtils.getUserToken(clickListener.presenter.activity), DeviceUtils.getUserId(clickListener.presenter.activity), viewState!!.productId, Gson().toJson(viewState))
            }
        }
    }


    override fun onError(e: Throwable) {
        super.onError(e)
        clickListener.presenter.apply {
            isProcessing = false
            activity.mContentViewBinding.setLoading(false)
        }
    }
}
