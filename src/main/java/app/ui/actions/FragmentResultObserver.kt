/*
 * Handles a status reply for a CartFragment. Both paths call setEnabled(false) on the fragment's
 * binding. Errors go to the presenter, while a reply toasts its message and, when successful,
 * refreshes the fragment.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import com.jalrivio.model.response.StatusResponse
import app.util.ToastUtils.Toaster

class FragmentResultObserver(private val presenter: CartFragment, context: Context, showProgress: Boolean) : ApiSubscriber<StatusResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.mFragmentContext.binding.setEnabled(false)
        presenter.showError(e)
    }

    override fun onNext(responseModel: StatusResponse) {
        super.onNext(responseModel)
        presenter.mFragmentContext.binding.setEnabled(false)
        // context!! throws if the fragment has detached before the reply.
        Toaster.show(presenter.mFragmentContext.context!!, responseModel.message)
        if (responseModel.success) {
            presenter.mFragmentContext.refresh()
        }
    }
}
