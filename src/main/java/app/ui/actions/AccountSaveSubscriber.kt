/*
 * Handles the reply to an account-info save for the AccountInfoValidator's screen. After
 * ApiSubscriber's own handling, both paths set the binding's enabled flag to false. An error goes
 * back to the owner with the same form data, and every reply toasts its message.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.cart.CustomerFormConfig2
import app.cart.CustomerNameResponse
import app.logging.ApiSubscriber
import app.util.DeviceUtils
import app.util.ToastUtils

class AccountSaveSubscriber(
    private val owner: AccountInfoValidator,

    private val accountInfo: CustomerFormConfig2, context: Context,
    showLoader: Boolean

) : ApiSubscriber<CustomerNameResponse>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.mContext.mContentViewBinding.setEnabled(false)

        owner.showError(e, accountInfo)
    }

    override fun onNext(saveAccountInfoResponse: CustomerNameResponse) {
        super.onNext(saveAccountInfoResponse)
        owner.mContext.mContentViewBinding.setEnabled(false)

        ToastUtils.show(owner.mContext, saveAccountInfoResponse.message)

        // Only on success are the returned name and, with the switch on, the submitted email
        // committed together by apply; the screen then closes with RESULT_OK.
        if (saveAccountInfoResponse.isSuccess) {
            val editor = DeviceUtils.getPreferenceEditor(owner.mContext, "customerPreference")
            if (!saveAccountInfoResponse.customerName.isBlank()) {
                editor.putString("customerName", saveAccountInfoResponse.customerName)
            }

            if (owner.mContext.mContentViewBinding.switchEnabled.isChecked) {
                editor.putString("customerEmail", accountInfo.email)
            }
            editor.apply()
            owner.mContext.setResult(Activity.RESULT_OK, Intent())
            owner.mContext.finish()
        }
    }
}
