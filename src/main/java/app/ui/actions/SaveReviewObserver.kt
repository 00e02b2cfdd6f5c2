/*
 * Reports the result of saving a review to NicknameDialogHelper. Every path first clears its
 * fragment's loading state. A successful response goes to showSuccess, a failed one to showError,
 * and a thrown error to showThrowableError.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

class SaveReviewObserver(private val presenter: NicknameDialogHelper, context: Context?, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(saveReviewResponseModel: ApiResponse) {
        super.onNext(saveReviewResponseModel)
        presenter.fragment.mContentViewBinding.setLoading(false)
        if (saveReviewResponseModel.success) presenter.showSuccess(saveReviewResponseModel) else presenter.showError(saveReviewResponseModel)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.fragment.mContentViewBinding.setLoading(false)
        presenter.showThrowableError(e)
    }
}
