/*
 * Handles what happens after a profile dialog request finishes. On success it toasts the server
 * message, resets every rating item to 0 and closes the dialog. An error response or a thrown
 * failure instead shows an error dialog with a single OK button and leaves the dialog open.
 */
package app.ui.actions

import app.deals.ProfileDialogFragment
import app.model.ApiResponse
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

class NicknameDialogHelper(val fragment: ProfileDialogFragment) {

    @Suppress("unused")
    fun saveNickname() {
        val nicknameLayout = fragment.mContentViewBinding.filterInputLayout
        AppUtils.hideKeyboardFromView(nicknameLayout)
        fragment.dismiss()
    }

    fun showError(apiResponse: ApiResponse) {
        DialogHelper.showConfirmDialog(
            fragment.context as BaseActivity, fragment.getString(R.string.error), apiResponse.message,
            false,
            fragment.getString(R.string.ok), OkDialogListener, null, null
        )
    }

    fun showSuccess(apiResponse: ApiResponse) {
        // context!! throws if the fragment is no longer attached when the response arrives.
        ToastUtils.Toaster.show(fragment.context!!, apiResponse.message)
        // Reset every rating item before closing the dialog
        for (dialogField in fragment.ratingItems) {
            dialogField.selectedRating = 0f
        }
        fragment.dismiss()
    }

    fun showThrowableError(e: Throwable) {
        // NetworkUtils turns the Throwable into readable text using the fragment's context.
        DialogHelper.showConfirmDialog(
            fragment.context as BaseActivity, fragment.getString(R.string.error),
            NetworkUtils.getErrorMessage(fragment.context, e),
            false, fragment.getString(R.string.ok), CancelDialogListener, null, null
        )
    }
}
