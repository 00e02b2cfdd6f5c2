/*
 * Formats a picked time as a zero-padded 12-hour clock with an AM or PM suffix. It writes the
 * result into the owning click listener's text view and asks the activity to update the price.
 */
package app.listeners

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Locale

class ProductTimeSetListener(private val owner: ProductTimePickerClickListener) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minutes: Int) {
        var hourOfDay = hourOfDay
        val AM_PM: String
        // Hours 12 to 23 are PM and lose 12, and hour 0 shows as 12, e.g. 14:05 shows "02:05 PM".
        if (hourOfDay > 11) {
            AM_PM = "PM"
            hourOfDay = hourOfDay - 12
        } else {
            AM_PM = "AM"
        }
        // Noon also ends here, because 12 minus 12 is 0, so 12:30 shows "12:30 PM".
        if (hourOfDay == 0) {
            hourOfDay = 12
        }
        // Locale.US keeps the padded digits ASCII whatever the device locale is, so 9:07 becomes
        // "09:07 AM".
        owner.timeTextView.text = StringBuilder().append(String.format(Locale.US, "%02d", hourOfDay)).append(":").append(String.format(Locale.US, "%02d", minutes)).append(" ").append(AM_PM).toString()
        owner.activity.updatePrice()
    }

}
