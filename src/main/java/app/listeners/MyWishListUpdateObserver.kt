/*
 * Routes the reply to the wish-list update back to MyWishListActivity. Both callbacks end the
 * loading state. A successful reply goes to onWishlistUpdated, a failed one shows its message, and
 * an error goes to handleLoadError.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import com.jalrivio.activities.MyWishListActivity

/** Answer to saving the wish-list screen's quantities and comments. */
class MyWishListUpdateObserver(
    private val activity: MyWishListActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(response: ApiResponse) {
        // Called first, so the base class gives touches back when showProgress is set.
        super.onNext(response)
        activity.contentViewBinding.setLoading(false)
        if (response.success) activity.onWishlistUpdated(response) else activity.showUpdateError(response.message)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.contentViewBinding.setLoading(false)
        activity.handleLoadError(e)
    }
}
