/*
 * Receives the logout request's outcome and discards it, since both callbacks are empty and skip
 * the base class handlers.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

class LogoutResponseSubscriber(listener: LogoutConfirmListener, context: Context, showLoader: Boolean) :
    ApiSubscriber<ApiResponse>(context, showLoader) {
    override fun onNext(logoutResponse: ApiResponse) {}
    override fun onError(e: Throwable) {}
}
