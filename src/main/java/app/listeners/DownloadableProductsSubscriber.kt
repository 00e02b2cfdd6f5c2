/*
 * Receives the downloads list response. Both paths first set binding selected false, which lets
 * the scroll listener page again. A response flagged success is displayed, any other goes to
 * handleFailure, and a thrown error goes to showError.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.cart.Downloads
import com.jalrivio.activities.MyDownloadableProductsActivity

internal class DownloadableProductsSubscriber(
        val activity: MyDownloadableProductsActivity,
        context: Context,
        showLoading: Boolean
) : ApiSubscriber<Downloads>(context, showLoading) {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.binding.setSelected(false)
        MyDownloadableProductsActivity.showError(activity, e)
    }

    override fun onNext(downloadableProductsListResponseModel: Downloads) {
        super.onNext(downloadableProductsListResponseModel)
        activity.binding.setSelected(false)
        when {
            // success is read from the response body, so a delivered response that reports failure
            // takes the else branch rather than onError.
            downloadableProductsListResponseModel.success ->
                MyDownloadableProductsActivity.displayDownloads(activity, downloadableProductsListResponseModel)
            else -> activity.handleFailure(downloadableProductsListResponseModel)
        }
    }
}
