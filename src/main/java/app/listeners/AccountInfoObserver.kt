/*
 * Receives the account info result through ApiSubscriber and passes it to the activity. A response
 * with success set is bound to the screen. An unsuccessful response, or a thrown error, goes to
 * the activity's matching handler.
 */
package app.listeners

import android.content.Context
import app.cart.CustomerFormConfig2
import app.logging.ApiSubscriber
import com.jalrivio.activities.AccountInfoActivity

class AccountInfoObserver(
    private val activity: AccountInfoActivity,
    context: Context,
    isProgressVisible: Boolean
) : ApiSubscriber<CustomerFormConfig2>(context, isProgressVisible) {
    override fun onError(e: Throwable) {
        super.onError(e)
        // On both the error and the response path, setEnabled(false) is called on the binding
        // before the activity handles the outcome.
        activity.mContentViewBinding.setEnabled(false)
        activity.handleLoadError(e)
    }

    override fun onNext(accountInfoResponseModel: CustomerFormConfig2) {
        super.onNext(accountInfoResponseModel)
        activity.mContentViewBinding.setEnabled(false)
        if (accountInfoResponseModel.success) {
            activity.bindAccountInfo(accountInfoResponseModel)
        } else {
            activity.handleErrorResponse(accountInfoResponseModel)
        }
    }
}
