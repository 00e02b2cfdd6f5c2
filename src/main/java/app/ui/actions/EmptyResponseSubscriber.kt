/*
 * Subscribes to an API call and ignores its outcome, since both callbacks are empty and skip the
 * base class handlers.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

class EmptyResponseSubscriber(host: HomeRedirector, context: Context, showLoader: Boolean) :
    ApiSubscriber<ApiResponse>(context, showLoader) {
    override fun onNext(baseModel: ApiResponse) {}
    override fun onError(e: Throwable) {}
}
