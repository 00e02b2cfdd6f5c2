/*
 * Handles the response of a normal login request, and both paths clear the fragment's
 * loadingState. A successful profile goes to onLoginSuccess and then logs an analytics event. An
 * unsuccessful one toasts the server message. A thrown error goes to showLoginError together with
 * the original login request state.
 */
package app.ui.actions

import android.content.Context
import app.analytics.FirebaseAnalyticsHelper
import app.cart.CustomerProfile2
import app.cart.ObservableState
import app.logging.ApiSubscriber
import app.util.ToastUtils

class LoginObserver2(val presenter: LoginFormHandler, val loginRequest: ObservableState, context: Context?, isLoadingRequired: Boolean) : ApiSubscriber<CustomerProfile2>(context, isLoadingRequired) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.fragmentContext.loadingState.value = false
        presenter.showLoginError(e, loginRequest)
    }

    override fun onNext(genericResponse: CustomerProfile2) {
        super.onNext(genericResponse)
        presenter.fragmentContext.loadingState.value = false
        if (genericResponse.success) {
            presenter.onLoginSuccess(genericResponse)
            FirebaseAnalyticsHelper.logEvent("normalLogin_ANDROID")
        } else
            ToastUtils.show(presenter.fragmentContext.context!!, genericResponse.message)
    }

}
