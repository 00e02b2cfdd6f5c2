package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.item.StoreLocatorResponseData
import com.jalrivio.activities.StoreFinderActivity

internal class StoreFinderSubscriber(val activity: StoreFinderActivity, context: Context, showLoading: Boolean)
    : ApiSubscriber<StoreLocatorResponseData>(context, showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        // Loading is cleared on every outcome so the progress indicator never stays up.
        activity.binding.isLoading = false
        StoreFinderActivity.handleErrorStatic(activity, e)
    }

    override fun onNext(responseModel: StoreLocatorResponseData) {
        super.onNext(responseModel)
        activity.binding.isLoading = false
        // A delivered response can still report failure; that model goes to the error display.
        if (responseModel.success) {
            StoreFinderActivity.displayModelOn(activity, responseModel)
        } else StoreFinderActivity.showErrorStatic(activity, responseModel)
    }
}
