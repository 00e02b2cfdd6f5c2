/*
 * Handles a wish-list update response for the wish-list controller. Both callbacks clear the
 * loading flag on the controller's binding. A successful response then goes to showSuccess, an
 * unsuccessful one to showError, and a thrown error to showThrowableError.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

class WishListObserver(
    val parent: WishListController,
    context: Context,
    showLoader: Boolean
) : ApiSubscriber<ApiResponse>(context, showLoader) {

    override fun onNext(updateWishListResponseModel: ApiResponse) {
        super.onNext(updateWishListResponseModel)
        parent.mContext.mContentViewBinding.setLoading(false)
        if (updateWishListResponseModel.success) {
            parent.showSuccess(updateWishListResponseModel)
        } else {
            parent.showError(updateWishListResponseModel)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        parent.mContext.mContentViewBinding.setLoading(false)
        parent.showThrowableError(e)
    }
}
