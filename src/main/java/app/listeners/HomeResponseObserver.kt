/*
 * Handles the home screen's store configuration request. Success data is applied to the activity,
 * an unsuccessful response goes to handleResponse, and a thrown error goes to
 * HomeActivity.onError.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.parcel.StoreConfig
import com.jalrivio.activities.HomeActivity

class HomeResponseObserver(
    private val activity: HomeActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<StoreConfig>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        HomeActivity.onError(activity, e)
    }

    override fun onNext(res: StoreConfig) {
        super.onNext(res)

        if (res.success) HomeActivity.applyUserData(activity, res) else activity.handleResponse(res)
    }
}
