/*
 * Receives the move-to-wishlist response and clears the fragment's enabled flag that the dialog
 * listener set. It then hands the outcome to the cart actions: onSuccess or onFailure by the
 * response's success flag, and thrown errors to onError.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

class MoveToWishListSubscriber(val parent: MoveToWishListDialogListener, context: Context, where: Boolean) : ApiSubscriber<ApiResponse>(context, where) {

    override fun onNext(value: ApiResponse) {
        // The base class callback runs before the flag is cleared and the cart actions are told.
        super.onNext(value)
        parent.wishList.fragment.mContentViewBinding.setEnabled(false)
        if (value.success) {
            parent.wishList.onSuccess(value)
        } else {
            parent.wishList.onFailure(value)
        }

    }

    override fun onError(error: Throwable) {
        super.onError(error)
        parent.wishList.fragment.mContentViewBinding.setEnabled(false)
        parent.wishList.onError(error)
    }
}
