package app.listeners

import com.facebook.login.LoginResult
import com.facebook.FacebookCallback
import com.jalrivio.activities.LoginAndSignUpActivity

/**
 * Keeps the login screen reference for this callback.
 */
internal class LoginResultCallback(val activity: LoginAndSignUpActivity) : FacebookCallback<LoginResult>
