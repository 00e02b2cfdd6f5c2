/*
 * Handles the result of an image upload for the dashboard. Loading is switched off on every
 * outcome. A thrown error shows a generic toast. A response with success set saves the returned
 * URL as the profile URL and calls onUploadSuccess. Any other response toasts the server's
 * message.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ImageUploadResponse
import app.util.AppUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.DashboardActivity

class DashboardUploadObserver(
    val activity: DashboardActivity, context: Context,
    progressBar: Boolean
) : ApiSubscriber<ImageUploadResponse>(context, progressBar) {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.binding.setLoading(false)
        ToastUtils.showToast(activity, activity.getString(R.string.something_went_wrong))
    }

    override fun onNext(imageUploadResponseData: ImageUploadResponse) {
        super.onNext(imageUploadResponseData)
        activity.binding.setLoading(false)
        if (imageUploadResponseData.success) {
            // The URL is saved before the callback, so onUploadSuccess can already read it from
            // AppUtils.
            AppUtils.saveProfileUrl(activity, imageUploadResponseData.url)
            activity.onUploadSuccess()
        } else ToastUtils.showToast(activity, imageUploadResponseData.message)
    }

}
