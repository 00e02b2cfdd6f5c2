/*
 * Handles the response of an add-all-to-cart request for the wish-list controller. Both callbacks
 * clear the loading flag on the controller's binding. A successful response then updates the home
 * screen's cart count and shows success, while unsuccessful responses and thrown errors go to the
 * controller's error handlers.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import com.jalrivio.activities.HomeActivity

internal class AddAllToCartObserver(
    val parent: WishListController,
    context: Context,
    showLoader: Boolean
) : ApiSubscriber<ApiResponse>(context, showLoader) {

    /**
     * The base handler runs first, and the loading flag is cleared before branching so it is off
     * on both outcomes.
     */
    override fun onNext(addAllToCartResponseModel: ApiResponse) {
        super.onNext(addAllToCartResponseModel)
        parent.mContext.mContentViewBinding.setLoading(false)
        // On success the cart count is saved from the response data first; activity!!
        // throws if the fragment is detached.
        if (addAllToCartResponseModel.success) {
            (parent.mContext.activity!! as HomeActivity).updateCartCount(addAllToCartResponseModel.data)
            parent.showSuccess(addAllToCartResponseModel)
        } else {
            parent.showError(addAllToCartResponseModel)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        parent.mContext.mContentViewBinding.setLoading(false)
        parent.showThrowableError(e)
    }
}
