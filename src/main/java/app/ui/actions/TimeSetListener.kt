/*
 * Applies a time chosen in a time picker to the dose reminder controller. The hour and minute are
 * written into the controller's shared calendar, which keeps its other fields. The controller's
 * picking flags and range checks then decide which of the morning, afternoon or night slots gets
 * the time, both as label text and as model value.
 */
package app.ui.actions

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Calendar

class TimeSetListener(val parent: DosesReminderController) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        parent.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        parent.calendar.set(Calendar.MINUTE, minute)

        // Only the slot being picked is updated, and only if the time falls in that slot's range
        when {
            // Branches are tried in order, so a set flag whose range check fails falls through to
            // the next branch. For example, 14:05 is checked as "14:05" and then shown and stored
            // as "02:05 PM" in the default locale's 12-hour form.
            parent.pickingMorningTime && parent.isMorningTime(SimpleDateFormat("HH:mm").format(parent.calendar.time)) -> {
                parent.activity.contentViewBinding.mTextViewMorningTime.text =
                    SimpleDateFormat("hh:mm a").format(parent.calendar.time)
                parent.dataModel.morningDosedTime = SimpleDateFormat("hh:mm a").format(parent.calendar.time)
            }

            parent.pickingAfternoonTime && parent.isAfternoonTime(SimpleDateFormat("HH:mm").format(parent.calendar.time)) -> {
                parent.activity.contentViewBinding.mTextViewAfterNoonTime.text =
                    SimpleDateFormat("hh:mm a").format(parent.calendar.time)
                parent.dataModel.afterNoonDosedTime = SimpleDateFormat("hh:mm a").format(parent.calendar.time)
            }

            parent.pickingNightTime && parent.isNightTime(SimpleDateFormat("HH:mm").format(parent.calendar.time)) -> {
                parent.activity.contentViewBinding.mTextViewNightTime.text =
                    SimpleDateFormat("hh:mm a").format(parent.calendar.time)
                // The night slot's value is stored in eveningDosedReminder.
                parent.dataModel.eveningDosedReminder = SimpleDateFormat("hh:mm a").format(parent.calendar.time)
            }
        }
    }
}
