package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

/**
 * Clears the review view's loading flag before dispatching, so success, failure and error all
 * leave it off.
 */
class SaveReviewObserver(private val presenter: ReviewPresenter, context: Context?, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(saveReviewResponseModel: ApiResponse) {
        super.onNext(saveReviewResponseModel)
        presenter.view.binding.loading = false
        // Failure here means the response arrived with success unset, not a thrown error.
        if (saveReviewResponseModel.success) presenter.showSuccess(saveReviewResponseModel) else presenter.showFailure(saveReviewResponseModel)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.binding.loading = false
        presenter.showError(e)
    }
}
