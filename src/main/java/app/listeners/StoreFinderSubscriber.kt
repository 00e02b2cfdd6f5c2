/*
 * Handles the store locator response. Both paths first clear the loading flag. A thrown error goes
 * to showNetworkError. A response flagged success is displayed, and any other response goes to
 * showError.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.item.StoreLocatorResponseData
import com.jalrivio.activities.StoreFinderActivity

internal class StoreFinderSubscriber(val activity: StoreFinderActivity, context: Context, showLoading: Boolean)
    : ApiSubscriber<StoreLocatorResponseData>(context, showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.contentViewBinding.setLoading(false)
        activity.showNetworkError(e)
    }

    override fun onNext(responseModel: StoreLocatorResponseData) {
        super.onNext(responseModel)
        activity.contentViewBinding.setLoading(false)
        if (responseModel.success) {
            activity.displayModel(responseModel)
        } else activity.showError(responseModel)
    }
}
