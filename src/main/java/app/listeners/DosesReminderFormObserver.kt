/*
 * Applies the result of saving a dose schedule. On success it shows the server message and records
 * the dose status. Then, for each time slot the form marks with "1", it either schedules or
 * cancels a device alarm: reminderType "1" schedules, and any other value cancels. Failures set
 * the binding's visible flag to false and go to the error or load-error handling.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.medicine.model.DoseSchedule
import app.model.ApiResponse
import app.util.AppUtils
import com.jalrivio.activities.DosesReminderListActivity

class DosesReminderFormObserver(
    private val activity: DosesReminderListActivity,
    private val form: DoseSchedule,
    private val reminderType: String,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(response: ApiResponse) {
        super.onNext(response)
        activity.mContentViewBinding.setVisible(false)

        if (response.success) {
            AppUtils.showSnackbar(response.message, activity.mContentViewBinding.imageView)

            // The status is recorded for either reminderType, before any alarm is touched.
            activity.setDoseStatus(form.dosedId, reminderType)

            // Only the exact string "1" schedules. Any other reminderType, including an empty one,
            // takes the cancel branch.
            when (reminderType) {
                "1" -> {
                    // Slot flags are compared as strings, so any value other than "1" leaves that
                    // slot alone.
                    if (form.morningDosed == "1") {
                        // The three booleans follow the morning, afternoon and evening flags in
                        // that order, and each call passes exactly one true. A form with all three
                        // flags set to "1" therefore schedules three separate alarms.
                        activity.scheduleDoseAlarmForDay(
                            form.dosedId,
                            form,
                            true,
                            false,
                            false
                        )
                    }

                    if (form.afterNoonDosed == "1") {
                        activity.scheduleDoseAlarmForDay(
                            form.dosedId,
                            form,
                            false,
                            true,
                            false
                        )
                    }

                    if (form.eveningDosed == "1") {
                        activity.scheduleDoseAlarmForDay(
                            form.dosedId,
                            form,
                            false,
                            false,
                            true
                        )
                    }
                }

                else -> {
                    if (form.morningDosed == "1") {
                        // The alarm key is dosedId with a slot digit appended: 1 for morning, 2
                        // for afternoon and 3 for evening. For example, dosedId 42 cancels "421",
                        // "422" and "423" when all flags are "1".
                        activity.cancelDoseAlarm(
                            "${form.dosedId}1", form
                        )
                    }

                    if (form.afterNoonDosed == "1") {
                        activity.cancelDoseAlarm(
                            "${form.dosedId}2", form
                        )
                    }

                    if (form.eveningDosed == "1") {
                        activity.cancelDoseAlarm(
                            "${form.dosedId}3", form
                        )
                    }
                }
            }
        } else activity.handleErrorResponse(response)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.mContentViewBinding.setVisible(false)
        activity.showLoadError(e)
    }
}
