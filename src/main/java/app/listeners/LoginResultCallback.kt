package app.listeners

import c.h.e.L
import c.h.m
import com.jalrivio.activities.LoginAndSignUpActivity

/**
 * Keeps the login screen reference for this callback.
 */
internal class LoginResultCallback(val activity: LoginAndSignUpActivity) : m<L>
