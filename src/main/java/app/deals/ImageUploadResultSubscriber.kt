package app.deals

import com.jalrivio.activities.DashboardActivity
import android.content.Context
import app.logging.ApiSubscriber
import app.model.ImageUploadResponse
import app.util.AppUtils
import app.util.ToastUtils
import com.jalrivio.R

class ImageUploadResultSubscriber(val fragment: DashboardActivity, context: Context, showLoader: Boolean) : ApiSubscriber<ImageUploadResponse>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // This subscriber clears the deleting flag, not the loading flag, on both the error and
        // the response path.
        fragment.loadingState.setEnabled(false)
        ToastUtils.show(context!!, fragment.getString(R.string.something_went_wrong))
    }

    override fun onNext(imageUploadResponseData: ImageUploadResponse) {
        super.onNext(imageUploadResponseData)
        fragment.loadingState.setEnabled(false)
        if (imageUploadResponseData.success) {
            // On success the URL is cached and the delete refresh runs. Otherwise only the
            // server's message is shown.
            AppUtils.cacheImageUrl(context!!, imageUploadResponseData.url)
            fragment.onRetrySuccess()
        } else ToastUtils.show(context!!, imageUploadResponseData.message)
    }


}
