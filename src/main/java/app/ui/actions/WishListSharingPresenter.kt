/*
 * Drives the wish-list sharing screen. submit validates the comma-separated addresses in
 * mConfig.first and marks the input layout on failure. If they pass, it sends mConfig.first and
 * mConfig.second through shareWishList, subscribing on IO and observing on the main thread with
 * ShareWishListObserver. The other methods report outcomes. A success toasts and closes the
 * screen, a failed response shows a dismiss-only dialog, and a thrown error offers try-again or
 * dismiss.
 */
package app.ui.actions

import android.util.Patterns
import app.logging.shareWishList
import app.model.ApiResponse
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.WishListSharingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ReDialogClickListener

class WishListSharingPresenter(val activity: WishListSharingActivity) {

    fun submit() {
        // Either check can clear this flag, and the request goes out only if it stays true.
        var allValidated = true
        if (activity.contentViewBinding.mConfig!!.first.isBlank()) {
            allValidated = false
            activity.contentViewBinding.inputLayout.error =
                activity.getString(R.string.email) + " " + activity.getString(R.string.is_required)
            AppUtils.shakeView(activity, activity.contentViewBinding.inputLayout)
            activity.contentViewBinding.inputLayout.requestFocus()
        } else {
            // Clearing the old error removes a message left by an earlier attempt; the loop below
            // may set a new one.
            activity.contentViewBinding.inputLayout.isErrorEnabled = false
            activity.contentViewBinding.inputLayout.error = null
        }
        // Every comma-separated address must be a valid e-mail
        for (email in activity.contentViewBinding.mConfig!!.first.split(",")) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                allValidated = false
                activity.contentViewBinding.inputLayout.error =
                    activity.getString(R.string.enter_a_valid) + " " + activity.getString(R.string.email)
                AppUtils.shakeView(activity, activity.contentViewBinding.inputLayout)
                activity.contentViewBinding.inputLayout.requestFocus()
                // Stops at the first bad address so the error, shake and focus happen only once.
                break
            }
        }
        if (allValidated) {
            activity.contentViewBinding.setEnabled(true)
            shareWishList(activity,
                activity.contentViewBinding.mConfig!!.first,
                activity.contentViewBinding.mConfig!!.second
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    ShareWishListObserver(
                        this,
                        activity,
                        true
                    )
                )
        }
    }

    /**
     * Toasts the server message and closes the sharing screen.
     */
    fun finishAfterShare(response: ApiResponse) {
        ToastUtils.show(activity, response.message)
        activity.finish()
    }

    fun showResponseError(response: ApiResponse) {
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.error),
            response.message,
            false,
            activity.getString(R.string.dismiss),
            DismissOnClickListener,
            null,
            null
        )
    }

    fun showThrowableError(e: Throwable) {
        // Both buttons use ReDialogClickListener with this presenter, told apart by the first
        // argument: 0 for try again and 1 for dismiss.
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.error),
            NetworkUtils.getErrorMessage(
                activity,
                e
            ),
            false,
            activity.getString(R.string.try_again),
            ReDialogClickListener(0, this),
            activity.getString(R.string.dismiss),
            ReDialogClickListener(1, this)
        )
    }
}
