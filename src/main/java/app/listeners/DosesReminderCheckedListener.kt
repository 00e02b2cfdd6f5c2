/*
 * Applies an all-days switch to the dose reminder item bound in the activity. Each weekday flag
 * and the allDays flag are set to "1" when the switch is checked, or "0" when it is not. Then the
 * view model's toggleDoseDay is called once for each day code from '0' to '6'. The flags are
 * written before those calls, so every call receives the already updated item.
 */
package app.listeners

import android.widget.CompoundButton
import com.jalrivio.activities.DosesReminderActivity

class DosesReminderCheckedListener(private val activity: DosesReminderActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Changes are applied only while the activity's enabled flag is true. Otherwise a switch
        // change leaves the item and view model untouched.
        if (activity.enabled) {

            if (isChecked) {
                activity.contentViewBinding.getItem()!!.sun = "1"
                activity.contentViewBinding.getItem()!!.mon = "1"
                activity.contentViewBinding.getItem()!!.tue = "1"
                activity.contentViewBinding.getItem()!!.wed = "1"
                activity.contentViewBinding.getItem()!!.thu = "1"
                activity.contentViewBinding.getItem()!!.fri = "1"
                activity.contentViewBinding.getItem()!!.sat = "1"
            } else {
                activity.contentViewBinding.getItem()!!.sun = "0"
                activity.contentViewBinding.getItem()!!.mon = "0"
                activity.contentViewBinding.getItem()!!.tue = "0"
                activity.contentViewBinding.getItem()!!.wed = "0"
                activity.contentViewBinding.getItem()!!.thu = "0"
                activity.contentViewBinding.getItem()!!.fri = "0"
                activity.contentViewBinding.getItem()!!.sat = "0"
            }
            if (isChecked) activity.contentViewBinding.getItem()!!.allDays = "1" else activity.contentViewBinding.getItem()!!.allDays = "0"
            // The seven calls pass the same item with codes '0' to '6' in turn. Each access
            // asserts that the binding's item and view model are set, so a missing one throws.
            activity.contentViewBinding.getViewModel()!!.toggleDoseDay(activity.contentViewBinding.getItem()!!, '0')
            activity.contentViewBinding.getViewModel()!!.toggleDoseDay(activity.contentViewBinding.getItem()!!, '1')
            activity.contentViewBinding.getViewModel()!!.toggleDoseDay(activity.contentViewBinding.getItem()!!, '2')
            activity.contentViewBinding.getViewModel()!!.toggleDoseDay(activity.contentViewBinding.getItem()!!, '3')
            activity.contentViewBinding.getViewModel()!!.toggleDoseDay(activity.contentViewBinding.getItem()!!, '4')
            activity.contentViewBinding.getViewModel()!!.toggleDoseDay(activity.contentViewBinding.getItem()!!, '5')
            activity.contentViewBinding.getViewModel()!!.toggleDoseDay(activity.contentViewBinding.getItem()!!, '6')
        }
    }
}
