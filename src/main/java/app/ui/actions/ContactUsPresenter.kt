/*
 * Drives the contact screen's side effects on the activity it holds. It opens the chat screen and
 * reports failures in one of two ways: an error dialog titled with the error string and an OK
 * button, or a toast followed by closing the screen.
 */
package app.ui.actions

import android.content.Intent
import app.model.ApiResponse
import app.util.DialogHelper
import app.util.DebugLog
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.ContactUsActivity
import com.zopim.android.sdk.prechat.ZopimChatActivity

class ContactUsPresenter(@JvmField var mContext: ContactUsActivity) {

    fun getActivity(): ContactUsActivity = mContext

    fun openZopimChat() {
        DebugLog.log(" HELP --> ")
        mContext.startActivity(Intent(mContext, ZopimChatActivity::class.java))
    }

    fun showError(response: ApiResponse) {
        DialogHelper.showConfirmDialog(mContext, mContext.getString(R.string.error), response.message, false, mContext.getString(R.string.ok), DismissListener7, null, null)
    }

    fun showErrorAndFinish(response: ApiResponse) {
        ToastUtils.Toaster.show(mContext, response.message)
        mContext.finish()
    }

    fun showExceptionError(e: Throwable) {
        // The dialog text comes from NetworkUtils.getErrorMessage for the throwable, not from a
        // server response message.
        DialogHelper.showConfirmDialog(mContext, mContext.getString(R.string.error), NetworkUtils.getErrorMessage(mContext, e), false, mContext.getString(R.string.ok), CloseDialogListener3.instance, null, null)
    }
}
