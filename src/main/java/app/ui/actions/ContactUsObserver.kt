/*
 * Handles the contact-us submission result. Both the response and error paths first set the form
 * binding's enabled flag to false. A successful response goes to showErrorAndFinish, a failed one
 * to showError, and a thrown error to showExceptionError.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

class ContactUsObserver(val presenter: ContactUsPresenter, context: Context?, isLoadingRequired: Boolean) : ApiSubscriber<ApiResponse>(context, isLoadingRequired) {
    override fun onNext(genericResponse: ApiResponse) {
        super.onNext(genericResponse)
        presenter.getActivity().mContentViewBinding.setEnabled(false)
        if(genericResponse.success)
            presenter.showErrorAndFinish(genericResponse)
        else
            presenter.showError(genericResponse)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.getActivity().mContentViewBinding.setEnabled(false)
        presenter.showExceptionError(e)
    }
}
