/*
 * Handles loading the dose list. On both success and failure it sets the binding's visible flag to
 * false. A successful response is shown, an unsuccessful one goes to the error handler, and a
 * thrown error shows a load error.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.medicine.model.DoseList
import com.jalrivio.activities.DosesReminderListActivity

class DosesReminderResponseObserver(
    private val activity: DosesReminderListActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<DoseList>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.mContentViewBinding.setVisible(false)
        activity.showLoadError(e)
    }

    override fun onNext(res: DoseList) {
        super.onNext(res)
        activity.mContentViewBinding.setVisible(false)

        // A response that arrives with success unset is treated like a server error, not a load
        // error.
        if (res.success) activity.showDoses(
            res
        ) else activity.handleErrorResponse(res)
    }
}
