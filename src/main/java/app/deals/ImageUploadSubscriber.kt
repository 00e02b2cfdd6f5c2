/*
 * Handles an image upload response for DashboardActivity. Errors and responses both call the
 * ApiSubscriber handler first and then clear the loading flag. A successful response saves the
 * returned URL before calling onUploadSuccess; an error shows a generic toast, and an unsuccessful
 * response shows the server's message.
 */
package app.deals

import com.jalrivio.activities.DashboardActivity
import android.content.Context
import app.logging.ApiSubscriber
import app.model.ImageUploadResponse
import app.util.AppUtils
import app.util.ToastUtils
import com.jalrivio.R

class ImageUploadSubscriber(val activity: DashboardActivity, context: Context, showLoader: Boolean) : ApiSubscriber<ImageUploadResponse>(context, showLoader) {
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.binding.setLoading(false)
        ToastUtils.show(context!!, activity.getString(R.string.something_went_wrong))
    }

    override fun onNext(imageUploadResponseData: ImageUploadResponse) {
        super.onNext(imageUploadResponseData)
        activity.binding.setLoading(false)
        if (imageUploadResponseData.success) {
            // The URL is saved before onUploadSuccess, so the activity sees it already stored.
            AppUtils.saveImageUrl(context!!, imageUploadResponseData.url)
            activity.onUploadSuccess()
        } else {
            ToastUtils.show(context!!, imageUploadResponseData.message)
        }
    }
}
