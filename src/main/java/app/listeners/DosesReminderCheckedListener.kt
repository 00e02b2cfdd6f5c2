package app.listeners

import android.widget.CompoundButton
import com.jalrivio.activities.DosesReminderActivity

/**
 * Applies the all-days switch to every weekday and then has the controller process each day.
 */
class DosesReminderCheckedListener(private val activity: DosesReminderActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // While isEnabled is false, the check change leaves the data untouched.
        if (activity.isEnabled) {

            if (isChecked) {
                // All seven day flags take the switch's value as "1" or "0", and allDays matches
                // it.
                activity.getContentViewBinding().getData()!!.sun = "1"
                activity.getContentViewBinding().getData()!!.mon = "1"
                activity.getContentViewBinding().getData()!!.tue = "1"
                activity.getContentViewBinding().getData()!!.wed = "1"
                activity.getContentViewBinding().getData()!!.thu = "1"
                activity.getContentViewBinding().getData()!!.fri = "1"
                activity.getContentViewBinding().getData()!!.sat = "1"
            } else {
                activity.getContentViewBinding().getData()!!.sun = "0"
                activity.getContentViewBinding().getData()!!.mon = "0"
                activity.getContentViewBinding().getData()!!.tue = "0"
                activity.getContentViewBinding().getData()!!.wed = "0"
                activity.getContentViewBinding().getData()!!.thu = "0"
                activity.getContentViewBinding().getData()!!.fri = "0"
                activity.getContentViewBinding().getData()!!.sat = "0"
            }
            // allDays gets the same value as the seven day flags.
            if (isChecked) activity.getContentViewBinding().getData()!!.allDays = "1" else activity.getContentViewBinding().getData()!!.allDays = "0"
            // toggleDoseDay runs for day indices '0' to '6' after all flags are set; the binding's
            // data and controller must be non-null here.
            activity.getContentViewBinding().getController()!!.toggleDoseDay(activity.getContentViewBinding().getData()!!, '0')
            activity.getContentViewBinding().getController()!!.toggleDoseDay(activity.getContentViewBinding().getData()!!, '1')
            activity.getContentViewBinding().getController()!!.toggleDoseDay(activity.getContentViewBinding().getData()!!, '2')
            activity.getContentViewBinding().getController()!!.toggleDoseDay(activity.getContentViewBinding().getData()!!, '3')
            activity.getContentViewBinding().getController()!!.toggleDoseDay(activity.getContentViewBinding().getData()!!, '4')
            activity.getContentViewBinding().getController()!!.toggleDoseDay(activity.getContentViewBinding().getData()!!, '5')
            activity.getContentViewBinding().getController()!!.toggleDoseDay(activity.getContentViewBinding().getData()!!, '6')
        }
    }
}
