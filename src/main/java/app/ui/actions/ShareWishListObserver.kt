package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

/** Answer to sharing the wish list by e-mail: closes the screen when sent, else shows why not. */
class ShareWishListObserver(
    private val presenter: WishListSharingPresenter,
    context: Context,
    showLoading: Boolean
) : ApiSubscriber<ApiResponse>(context, showLoading) {

    override fun onNext(response: ApiResponse) {
        super.onNext(response)
        presenter.activity.contentViewBinding.setEnabled(false)
        if (response.success) {
            presenter.finishAfterShare(response)
        } else {
            presenter.showResponseError(response)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.activity.contentViewBinding.setEnabled(false)
        presenter.showThrowableError(e)
    }
}
