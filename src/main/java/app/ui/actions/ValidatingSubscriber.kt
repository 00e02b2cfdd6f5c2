/*
 * API subscriber whose response and error callbacks are empty and skip the base class versions, so
 * neither outcome triggers any handling.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

class ValidatingSubscriber(redirector: HomeRedirector, context: Context, where: Boolean) :
    ApiSubscriber<ApiResponse>(context, where) {

    override fun onNext(value: ApiResponse) {
    }

    override fun onError(error: Throwable) {
    }
}
