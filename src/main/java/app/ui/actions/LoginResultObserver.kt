/*
 * Receives an ApiResponse for the add-address view model and first sets the form binding's
 * editable flag to false. On success, the activity closes with RESULT_OK. Otherwise it stays open
 * with a toast of the server message, and thrown errors go to showError.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils

class LoginResultObserver(val presenter: AddAddressViewModel, context: Context?, isLoadingRequired: Boolean) : ApiSubscriber<ApiResponse>(context, isLoadingRequired) {
    override fun onNext(genericResponse: ApiResponse) {
        super.onNext(genericResponse)
        presenter.activity.apply {
            mContentViewBinding.setEditable(false)
            if (genericResponse.success)
            {
                setResult(Activity.RESULT_OK)
                finish()
            }
            else
                ToastUtils.show(presenter.activity, genericResponse.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.activity.mContentViewBinding.setEditable(false)
        presenter.showError(e)
    }
}
