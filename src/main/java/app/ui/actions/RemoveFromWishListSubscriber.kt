/*
 * Finishes a remove request started by RemoveFromWishListConfirmListener. It resets the binding's
 * enabled flag on every outcome, then routes success, failure or error to the owning
 * CartItemActions.
 */
package app.ui.actions

import android.content.Context
import com.jalrivio.activities.BaseActivity
import app.logging.ApiSubscriber
import app.model.ApiResponse

class RemoveFromWishListSubscriber(val owner: RemoveFromWishListConfirmListener, context: Context, showLoader: Boolean)
    : ApiSubscriber<ApiResponse>(context, showLoader) {

    override fun onNext(removeFromWishListResponse: ApiResponse) {
        super.onNext(removeFromWishListResponse)
        owner.fragment.fragment.mContentViewBinding.setEnabled(false)
        // On success, the returned cart data is pushed to the activity before onSuccess runs, so
        // the context must be a BaseActivity.
        if (removeFromWishListResponse.isSuccess) {
            (owner.fragment.fragment.context as BaseActivity).setCartData(removeFromWishListResponse.data)
            owner.fragment.onSuccess(removeFromWishListResponse)
        } else {
            owner.fragment.onFailure(removeFromWishListResponse)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.fragment.fragment.mContentViewBinding.setEnabled(false)
        owner.fragment.onError(e)
    }
}
