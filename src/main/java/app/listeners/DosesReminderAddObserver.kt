/*
 * Handles the result of a reminder request by setting the binding's visible flag to false on every
 * outcome. On success it removes the dose of the given reminderType. Otherwise the response goes
 * to the error handler, and a thrown error shows a load error.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import com.jalrivio.activities.DosesReminderListActivity

class DosesReminderAddObserver(
    private val activity: DosesReminderListActivity,
    private val reminderType: String,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(response: ApiResponse) {
        super.onNext(response)
        activity.mContentViewBinding.setVisible(false)

        // reminderType is passed unchanged to removeDose.
        if (response.success) activity.removeDose(
            reminderType
        ) else activity.handleErrorResponse(response)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.mContentViewBinding.setVisible(false)
        activity.showLoadError(e)
    }
}
