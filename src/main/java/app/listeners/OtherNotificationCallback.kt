/*
 * Shows a notification's content. On success the response title goes to the action bar and the
 * response itself to the binding's web data, while failed responses and errors go to the
 * activity's message and load error handlers.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.dto.MessageResponse
import com.jalrivio.activities.OtherNotificationActivity

class OtherNotificationCallback(
    private val activity: OtherNotificationActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<MessageResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.handleLoadError(e)
    }

    override fun onNext(otherNotificationResponseModel: MessageResponse) {
        super.onNext(otherNotificationResponseModel)
        if (otherNotificationResponseModel.success) {
            val supportActionBar = activity.supportActionBar
            // The safe call skips the title when the activity has no action bar. The web data is
            // still set.
            supportActionBar?.setTitle(otherNotificationResponseModel.title)
            activity.contentViewBinding.setWebData(otherNotificationResponseModel)
        } else {
            activity.handleMessage(otherNotificationResponseModel)
        }
    }
}
