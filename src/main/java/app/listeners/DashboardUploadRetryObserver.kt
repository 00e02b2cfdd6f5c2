/*
 * Handles the result of the retried image upload for the dashboard. A thrown error shows a generic
 * toast. A successful response stores the returned URL as the banner URL and calls onRetrySuccess.
 * A failed response toasts its message.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ImageUploadResponse
import app.util.AppUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.DashboardActivity

class DashboardUploadRetryObserver(
    val activity: DashboardActivity, context: Context,
    progressBar: Boolean
) : ApiSubscriber<ImageUploadResponse>(context, progressBar) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // setEnabled(false) runs on both the error and the response path, so the binding ends up
        // disabled whatever the result.
        activity.binding.setEnabled(false)
        ToastUtils.showToast(activity, activity.getString(R.string.something_went_wrong))
    }

    override fun onNext(imageUploadResponseData: ImageUploadResponse) {
        super.onNext(imageUploadResponseData)
        activity.binding.setEnabled(false)
        if (imageUploadResponseData.success) {
            // The banner URL is stored before onRetrySuccess, so that callback already sees the
            // new value.
            AppUtils.saveBannerUrl(activity, imageUploadResponseData.url)
            activity.onRetrySuccess()
        } else ToastUtils.showToast(activity, imageUploadResponseData.message)
    }

}
