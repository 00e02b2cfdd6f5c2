/*
 * Validates and submits the login form of a LoginFragment, then handles the result. submitLogin
 * checks both fields and marks each failing one on its own layout. Only when both pass does it
 * start the login call, whose LoginObserver2 receives this handler and the form model.
 * onLoginSuccess stores the returned profile in the customerPreference preferences and finishes
 * the host LoginAndSignUpActivity, while showLoginError offers a retry. The fragment must be
 * attached, since its context is force-unwrapped throughout.
 */
package app.ui.actions

import app.cart.Address
import app.cart.CustomerProfile2
import app.cart.ObservableState
import app.deals.ForgotPasswordDialog
import app.deals.LoginFragment
import app.logging.login
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.LoginAndSignUpActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import android.util.Patterns

class LoginFormHandler(val fragmentContext: LoginFragment) {


    fun hideKeyboardAndDismiss() {
        AppUtils.hideKeyboardFromView(fragmentContext.mContentViewBinding.emailLayout)
        fragmentContext.dismiss()
    }

    fun submitLogin(loginFormModel: ObservableState) {
        // The flag starts true and is only ever cleared, so both fields are always checked and
        // each bad field gets its own error.
        var isAllFormFieldsVerified = true

        // tertiary is checked as the password, with its errors shown on phoneLayout. The trimmed
        // length decides the result: blank means required, 1 to 5 characters means invalid, and 6
        // or more passes. For example, "abc  " trims to 3 and fails.
        if (loginFormModel.tertiary.trim().isEmpty()) {
            isAllFormFieldsVerified = false
            fragmentContext.mContentViewBinding.phoneLayout.error =
                fragmentContext.getString(R.string.password) + " " +
                    fragmentContext.getString(R.string.is_required)

            AppUtils.shakeView(fragmentContext.context!!, fragmentContext.mContentViewBinding.phoneLayout)
            fragmentContext.mContentViewBinding.phoneLayout.requestFocus()

        } else if (loginFormModel.tertiary.trim().length < 6) {

            isAllFormFieldsVerified = false
            fragmentContext.mContentViewBinding.phoneLayout.error =
                fragmentContext.getString(R.string.enter_a_valid) + " " +
                    fragmentContext.getString(R.string.password)

            AppUtils.shakeView(fragmentContext.context!!, fragmentContext.mContentViewBinding.phoneLayout)
            fragmentContext.mContentViewBinding.phoneLayout.requestFocus()

        } else {
            // Clearing both the enabled flag and the text removes an error left over from an
            // earlier attempt.
            fragmentContext.mContentViewBinding.phoneLayout.isErrorEnabled = false
            fragmentContext.mContentViewBinding.phoneLayout.error = null
        }

        // The email field is checked second, so when both fields fail, its requestFocus call wins
        // and focus ends on emailLayout.
        if (loginFormModel.primary.trim().isEmpty()) {
            isAllFormFieldsVerified = false
            fragmentContext.mContentViewBinding.emailLayout.error =
                fragmentContext.getString(R.string.email_id_or_mobile) + " " +
                    fragmentContext.getString(R.string.is_required)

            AppUtils.shakeView(fragmentContext.context!!, fragmentContext.mContentViewBinding.emailLayout)
            fragmentContext.mContentViewBinding.emailLayout.requestFocus()

        } else if (!Patterns.EMAIL_ADDRESS.matcher(loginFormModel.primary.trim()).matches()
            && !Patterns.PHONE.matcher(loginFormModel.primary.trim()).matches()) {

            // A value passes if it matches either Android's email pattern or its phone pattern;
            // only a value that matches neither is marked invalid.
            isAllFormFieldsVerified = false
            fragmentContext.mContentViewBinding.emailLayout.error =
                fragmentContext.getString(R.string.enter_a_valid) + " " +
                    fragmentContext.getString(R.string.email_id_or_mobile)
            AppUtils.shakeView(fragmentContext.context!!, fragmentContext.mContentViewBinding.emailLayout)
            fragmentContext.mContentViewBinding.emailLayout.requestFocus()

        } else {
            fragmentContext.mContentViewBinding.emailLayout.isErrorEnabled = false
            fragmentContext.mContentViewBinding.emailLayout.error = null
        }

        if (isAllFormFieldsVerified) {
            AppUtils.hideKeyboardFromView(fragmentContext.mContentViewBinding.emailLayout)

            fragmentContext.loadingState.value = true

            // The request runs on the io scheduler and its result is observed on the main thread,
            // so the observer can update views.
            login(fragmentContext.context!!, loginFormModel)
                .observeOn(AndroidSchedulers.mainThread()) //obs on main
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(LoginObserver2(this, loginFormModel, fragmentContext.context!!, true))
        }
    }


    fun showLoginError(error: Throwable, loginFormModel: ObservableState) {
        // The host context is cast to BaseActivity. Try again is wired to ItemRemoveClickListener,
        // which receives this handler and the same form model, and the message text comes from
        // NetworkUtils for this error.
        DialogHelper.showConfirmDialog(fragmentContext.context as BaseActivity,
            fragmentContext.getString(R.string.error),
            NetworkUtils.getErrorMessage(fragmentContext.context!!, error), false,
            fragmentContext.getString(R.string.try_again),
            ItemRemoveClickListener(this, loginFormModel),
            fragmentContext.getString(R.string.dismiss), DismissClickListener.instance)
    }


    fun showEmailDialog(email: String) {
        val forgotPasswordDialog = ForgotPasswordDialog.newInstance(email)
        forgotPasswordDialog.show(fragmentContext.childFragmentManager,
            ForgotPasswordDialog::class.java.simpleName)
    }


    fun onLoginSuccess(customerProfile: CustomerProfile2) {

        ToastUtils.show(fragmentContext.context!!, fragmentContext.getString(R.string.logged_in))

        //saving data to preference manager
        DeviceUtils.getPreferencesEditor(fragmentContext.context!!, "customerPreference").apply {
            putBoolean("loggedIn", true)
            // quoteId is reset to 0, while the cart count is taken from the profile.
            putInt("quoteId", 0)
            putInt("cartCount", customerProfile.cartCount)
            putString("customerToken", customerProfile.customerToken)
            putString("customerId", customerProfile.customerId)
            putString("customerName", customerProfile.customerName)
            putString("customerEmail", customerProfile.customerEmail)

            putString("customerImageUrl", customerProfile.profileImage)
            putString("customerImageDominantColor", customerProfile.profileDominantColor)

            putString("customerBannerUrl", customerProfile.bannerImage)
            putString("customerBannerDominantColor", customerProfile.bannerDominantColor)

            putString("default_shipping_address_id", customerProfile.defaultShippingAddress)
            // None of the edits above take effect until this apply, which writes them all together
            // asynchronously.
            this.apply()
        }
        // The stored default address is replaced with an empty Address before the host, cast to
        // LoginAndSignUpActivity, finishes with success.
        DeviceUtils.saveDefaultAddress(fragmentContext.context!!, Address())
        (fragmentContext.context as LoginAndSignUpActivity).finishWithSuccess()
    }
}
