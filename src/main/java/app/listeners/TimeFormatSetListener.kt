/*
 * Writes the picked time to the date listener's time field as zero-padded 12-hour text, then
 * recomputes the price.
 */
package app.listeners

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Locale

class TimeFormatSetListener(val dateTimeHolder: DateSetListener) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val am_pm = if(hourOfDay > 11) "PM" else "AM"
        // Hour 0 gives "12:.. AM", 12 gives "12:.. PM" and 13 gives "01:.. PM".
        val hourString = if(hourOfDay % 12 == 0) 12 else hourOfDay % 12
        dateTimeHolder.timeEditText.setText("${String.format(Locale.US,"%02d", hourString)}:${String.format(Locale.US,"%02d", minute)} $am_pm")
        dateTimeHolder.activity.updatePrice()

    }
}
