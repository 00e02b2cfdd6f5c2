package app.listeners

import com.facebook.login.LoginResult
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import app.util.ToastUtils
import com.jalrivio.activities.LoginAndSignUpActivity

/**
 * Keeps the login screen reference for this callback.
 */
internal class LoginResultCallback(val activity: LoginAndSignUpActivity) : FacebookCallback<LoginResult> {
    /** A granted login asks Facebook for the profile, which then registers the customer. */
    override fun onSuccess(result: LoginResult) {
        activity.requestFacebookProfile(result)
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        ToastUtils.show(activity, error.message)
    }
}
