/*
 * Handles the reply to a login or sign-up request made through SignUpValidator's fragment. After
 * ApiSubscriber's own handling, both paths set the save flag to false. An error goes back to the
 * owner with the original request, and every reply toasts its message.
 */
package app.ui.actions

import android.content.Context
import app.cart.Address
import app.cart.CustomerFormConfig
import app.cart.CustomerProfile
import app.logging.ApiSubscriber
import app.util.DeviceUtils
import app.util.ToastUtils
import com.jalrivio.activities.LoginAndSignUpActivity
import com.jalrivio.activities.OrderPlacedActivity

class LoginSubscriber(
    private val owner: SignUpValidator,
    private val request: CustomerFormConfig, context: Context,
    showLoader: Boolean

) :
    ApiSubscriber<CustomerProfile>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.mFragmentContext.mContentViewBinding.setSaveEnabled(false)

        owner.showRetryError(e, request)
    }

    override fun onNext(responseModel: CustomerProfile) {
        super.onNext(responseModel)
        owner.mFragmentContext.mContentViewBinding.setSaveEnabled(false)
        ToastUtils.show(owner.mFragmentContext.context!!, responseModel.message)
        // On success, the stored address is reset and the preferences are saved. A
        // LoginAndSignUpActivity host then finishes, an OrderPlacedActivity host shows its
        // thank-you message and dismisses the fragment, and any other host stays as it is.
        if (responseModel.isSuccess) {
            DeviceUtils.resetAddress(owner.mFragmentContext.context!!, Address())
            owner.saveCustomerPreferences(responseModel)
            val context = owner.mFragmentContext.context
            if (context is LoginAndSignUpActivity) {
                context.finishWithSuccess()
            } else if (context is OrderPlacedActivity) {
                context.showThankYouMessage()
                owner.mFragmentContext.dismiss()
            }
        }
    }
}
