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
    /**
     * Loading is cleared before the error is handed on, on this path and on onNext.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.getContentViewBinding().setLoading(false)
        AccountInfoActivity.onLoadError(activity, e)
    }

    override fun onNext(accountInfoResponseModel: CustomerFormConfig2) {
        super.onNext(accountInfoResponseModel)
        activity.getContentViewBinding().setLoading(false)
        // A response that arrives but has success false goes to handleErrorResponse.
        if (accountInfoResponseModel.success) {
            AccountInfoActivity.onLoadSuccess(activity, accountInfoResponseModel)
        } else {
            activity.handleErrorResponse(accountInfoResponseModel)
        }
    }
}
