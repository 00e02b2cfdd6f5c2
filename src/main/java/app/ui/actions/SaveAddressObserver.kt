package app.ui.actions

import android.content.Context
import app.cart.AddressFormConfig
import app.logging.ApiSubscriber
import app.model.ApiResponse

/**
 * Answer to saving an address from the address form. A saved address closes the form with it as
 * the result; an error offers to send the same form again.
 */
class SaveAddressObserver(
    private val controller: AddressFormController,
    private val config: AddressFormConfig,
    context: Context,
    showLoading: Boolean
) : ApiSubscriber<ApiResponse>(context, showLoading) {

    override fun onNext(response: ApiResponse) {
        super.onNext(response)
        controller.activity.binding.setEnabled(false)
        if (response.success) {
            controller.showResultAndFinish(response)
        } else {
            controller.showError(response)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        controller.activity.binding.setEnabled(false)
        controller.showErrorWithRetry(e, config)
    }
}
