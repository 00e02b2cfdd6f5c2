/*
 * Handles an image upload response for DashboardActivity on top of ApiSubscriber. Errors and
 * responses both call the superclass handler first and then binding.setEnabled(false). A
 * successful response caches the returned URL and then calls onRetrySuccess; an error shows a
 * generic toast, and an unsuccessful response shows the server's message.
 */
package app.deals

import com.jalrivio.activities.DashboardActivity
import android.content.Context
import app.logging.ApiSubscriber
import app.model.ImageUploadResponse
import app.util.AppUtils
import app.util.ToastUtils
import com.jalrivio.R

class ImageUploadResultSubscriber(val activity: DashboardActivity, context: Context, showLoader: Boolean) : ApiSubscriber<ImageUploadResponse>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.binding.setEnabled(false)
        ToastUtils.show(context!!, activity.getString(R.string.something_went_wrong))
    }

    override fun onNext(imageUploadResponseData: ImageUploadResponse) {
        super.onNext(imageUploadResponseData)
        activity.binding.setEnabled(false)
        if (imageUploadResponseData.success) {
            AppUtils.cacheImageUrl(context!!, imageUploadResponseData.url)
            // This runs only after the URL is cached, so the activity can read it here.
            activity.onRetrySuccess()
        } else ToastUtils.show(context!!, imageUploadResponseData.message)
    }


}
