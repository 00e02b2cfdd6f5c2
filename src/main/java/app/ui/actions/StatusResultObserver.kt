/*
 * Processes the StatusResponse of a cart request. Each outcome first sets the binding's enabled
 * flag to false. An error is handed to the CartFragment, and a reply is toasted, with the fragment
 * refreshed only on success.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import com.jalrivio.model.response.StatusResponse
import app.util.ToastUtils.Toaster

class StatusResultObserver(private val presenter: CartFragment, context: Context, showProgress: Boolean) : ApiSubscriber<StatusResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.mFragmentContext.binding.setEnabled(false)
        presenter.showError(e)
    }

    override fun onNext(responseModel: StatusResponse) {
        super.onNext(responseModel)
        presenter.mFragmentContext.binding.setEnabled(false)
        // Throws if the fragment's context is gone.
        Toaster.show(presenter.mFragmentContext.context!!, responseModel.message)
        if (responseModel.success) {
            presenter.mFragmentContext.refresh()
        }
    }
}
