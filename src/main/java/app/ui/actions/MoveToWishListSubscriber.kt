package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

/**
 * Both paths clear the loading state before handing the outcome to the wish list. A false status
 * goes to handleFailure, not handleError.
 */
class MoveToWishListSubscriber(val parent: MoveToWishListDialogListener, context: Context, where: Boolean) : ApiSubscriber(context, where) {

    override fun onNext(value: ApiResponse) {
        super.onNext(value)
        parent.wishList.mFragmentContext.binding.setIsLoading(false)
        if (value.status) {
            parent.wishList.handleSuccess(value)
        } else {
            parent.wishList.handleFailure(value)
        }

    }

    override fun onError(error: Throwable) {
        super.onError(error)
        parent.wishList.mFragmentContext.binding.setIsLoading(false)
        parent.wishList.handleError(error)
    }
}
