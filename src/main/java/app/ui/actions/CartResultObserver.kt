/*
 * Reports an API result back to an RmaViewModel's activity. Each outcome first clears the screen's
 * loading state. A successful response toasts its message and finishes the activity. A failed one
 * toasts the message and then lets the activity show the whole response.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils.Toaster

class CartResultObserver(private val presenter: RmaViewModel?, context: Context?, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(responseModel: ApiResponse) {
        super.onNext(responseModel)
        // The !! throws if no presenter was given; the calls after it reuse the smart-cast value.
        presenter!!.activity.mContentViewBinding.setLoading(false)
        if (responseModel.success) {
            Toaster.show(presenter.activity, responseModel.message, 0)
            presenter.activity.finish()
        } else {
            Toaster.show(presenter.activity, responseModel.message, 0)
            presenter.activity.showResponse(responseModel)
        }
    }

    /**
     * A thrown error gets no toast here; the view model's showError is its only report.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter!!.activity.mContentViewBinding.setLoading(false)
        presenter.showError(e)
    }
}
