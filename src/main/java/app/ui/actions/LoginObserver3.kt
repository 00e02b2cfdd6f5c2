/*
 * Observes an API response for DosesReminderController. Both outcomes end the loading state on the
 * controller's activity. A response always toasts its message, and a successful one also updates
 * errorMessage. A thrown error opens the controller's error dialog for the binding's current item.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils

/**
 * value is what errorMessage receives when the request succeeds.
 */
class LoginObserver3(
    private val presenter: DosesReminderController,
    private val value: String,
    context: Context,
    hasProgressBar: Boolean
) : ApiSubscriber<ApiResponse>(context, hasProgressBar) {
    override fun onNext(response: ApiResponse) {
        super.onNext(response)
        presenter.activity.contentViewBinding.setLoading(false)
        if (response.success) {
            ToastUtils.show(presenter.activity, response.message)
            presenter.errorMessage.value = value
        } else {
            ToastUtils.show(presenter.activity, response.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.activity.contentViewBinding.setLoading(false)
        presenter.showErrorDialog(e, presenter.activity.contentViewBinding.item!!)
    }

}
