/*
 * Handles the sign-up form API result for a HelpDialogFragment: both outcomes turn the save flag
 * off and reveal the form again, while success also hands the result to the owner and logs an
 * analytics event, and an error is shown to the user.
 */
package app.deals

import android.content.Context
import android.view.View
import app.analytics.FirebaseAnalyticsHelper
import app.cart.CustomerFormConfig
import app.logging.ApiSubscriber

class SignUpSubscriber(
    private val owner: HelpDialogFragment,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<CustomerFormConfig>(context, showProgress) {
    override fun onError(e: Throwable) {
        super.onError(e)
        owner.mContentViewBinding.setSaveEnabled(false)
        owner.showError(e)
        owner.mContentViewBinding.formScrollView.visibility = View.VISIBLE

    }

    override fun onNext(t: CustomerFormConfig) {
        super.onNext(t)
        owner.mContentViewBinding.setSaveEnabled(false)
        // An unsuccessful result gets no handling here beyond the base subscriber's and the form
        // shown again.
        if (t.isSuccess) { //success case
            owner.handleSignUpSuccess(t)
            FirebaseAnalyticsHelper.logEvent("registerSuccess_ANDROID")
        }
        owner.mContentViewBinding.formScrollView.visibility = View.VISIBLE
    }

}
