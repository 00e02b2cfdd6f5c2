/*
 * Completes a forgot-password request from its dialog. Both paths clear the loading state and show
 * a toast: the server's message for a response, or a generic resource string for an error. The
 * dialog closes only on a successful response.
 */
package app.ui.actions

import android.content.Context
import com.jalrivio.R
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils.Toaster

class ForgotPasswordObserver(private val presenter: ForgotPasswordHolder?, context: Context?, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(responseModel: ApiResponse) {
        super.onNext(responseModel)
        presenter!!.mForgotPasswordDialogFragment.mContentViewBinding.setLoading(false)
        // context!! throws if the dialog fragment is no longer attached when the reply arrives.
        Toaster.show(presenter.mForgotPasswordDialogFragment.context!!, responseModel.message)
        if (responseModel.success) presenter.mForgotPasswordDialogFragment.dismiss()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter!!.mForgotPasswordDialogFragment.mContentViewBinding.setLoading(false)
        Toaster.show(presenter.mForgotPasswordDialogFragment.context!!, presenter.mForgotPasswordDialogFragment.getString(R.string.something_went_wrong))
    }
}
