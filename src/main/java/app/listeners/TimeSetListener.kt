/*
 * Writes the picked time to the click listener's time field in 12-hour form. If no date has been
 * entered yet, it opens the date picker at the shared calendar's date with the supplied date set
 * listener. It then recomputes the price.
 */
package app.listeners

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.TimePicker
import com.jalrivio.R
import java.util.Calendar

class TimeSetListener(val dateTimeHolder: DateTimeClickListener) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val am_pm = if(hourOfDay > 11) "PM" else "AM"
        // Hour 0 gives 12 AM and 13 gives 1 PM. Unlike TimeFormatSetListener, the hour is not
        // zero-padded, so 13:05 becomes "1:05 PM".
        val hourString = if(hourOfDay % 12 == 0) 12 else hourOfDay % 12
        dateTimeHolder.timeEditText.setText("$hourString:${minute.toString().padStart(2, '0')} $am_pm")

        dateTimeHolder.dateEditText.let {
            // The date picker opens only when the date field is empty. show() does not block, so
            // the price is recomputed below before any date is picked.
            if (it.text.toString() == "") {
                DatePickerDialog(
                    dateTimeHolder.activity, R.style.AlertDialogTheme, dateTimeHolder.dateSetListener,
                    dateTimeHolder.calendar.get(Calendar.YEAR),
                    dateTimeHolder.calendar.get(Calendar.MONTH),
                    dateTimeHolder.calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        }

        dateTimeHolder.activity.updatePrice()
    }
}
