/*
 * Applies an API result to an RmaViewModel's activity. The loading flag is cleared first. A
 * successful response then toasts its message and finishes the activity.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils.Toaster

class FinishActivityObserver(private val presenter: RmaViewModel?, context: Context?, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(responseModel: ApiResponse) {
        super.onNext(responseModel)
        presenter!!.activity.mContentViewBinding.setLoading(false)
        if (responseModel.success) {
            Toaster.show(presenter.activity, responseModel.message, 0)
            presenter.activity.finish()
        } else {
            // A failed response gets no toast here; the activity's showResponse is its only
            // feedback.
            presenter.activity.showResponse(responseModel)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter!!.activity.mContentViewBinding.setLoading(false)
        presenter.showError(e)
    }
}
