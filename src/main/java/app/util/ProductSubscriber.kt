package app.util

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

/**
 * Observes the upload of the push token. The token is already stored on the device before the
 * upload starts, so the answer only goes to the log.
 */
class ProductSubscriber(val owner: Context, context: Context, showLoader: Boolean) :
    ApiSubscriber<ApiResponse>(context, showLoader) {

    override fun onNext(response: ApiResponse) {
        super.onNext(response)
        DebugLog.log("Push token upload: " + response.message)
    }
}
