/*
 * Subscribes to a chat API call. A successful response gets only the base subscriber handling, and
 * a failure is shown as a toast with the network error message.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.activities.DeliveryChatActivity

class DeliveryChatObserver(
    activity: DeliveryChatActivity,
    context: Context,
    isProgressVisible: Boolean
) : ApiSubscriber<ApiResponse>(context, isProgressVisible) {
    override fun onNext(baseModel: ApiResponse) {
        super.onNext(baseModel)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Both the context and the derived message are asserted non-null, so a null from either
        // throws here.
        ToastUtils.Companion.show(context!!, NetworkUtils.getErrorMessage(context, e)!!)
    }
}
