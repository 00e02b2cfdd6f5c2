package com.jalrivio.handlers

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.ui.actions.DosesReminderController
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.DosesReminderActivity

/**
 * Answer to deleting an uploaded image of a dose reminder: once the server has deleted it, its
 * row leaves the form and the image leaves the reminder's image list.
 */
class DeleteImageObserver(
    private val controller: DosesReminderController,
    private val imagePath: String,
    context: Context,
    hasProgressBar: Boolean
) : ApiSubscriber<ApiResponse>(context, hasProgressBar) {

    override fun onNext(response: ApiResponse) {
        super.onNext(response)
        controller.activity.contentViewBinding.loading = false
        ToastUtils.show(controller.activity, response.message)
        if (response.success) {
            DosesReminderActivity.removeImage(controller.activity, imagePath)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        controller.activity.contentViewBinding.loading = false
        ToastUtils.show(controller.activity, controller.activity.getString(R.string.something_went_wrong))
    }
}
