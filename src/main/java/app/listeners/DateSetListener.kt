/*
 * Receives the picked date, stores it in the shared calendar and writes it to the date field. If
 * no time has been entered yet, it opens a 12-hour time picker at the current time, whose result
 * TimeFormatSetListener writes back through this object. Finally the price is recomputed.
 */
package app.listeners

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import com.jalrivio.R
import com.jalrivio.activities.ProductDetailsActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateSetListener(val activity: ProductDetailsActivity, val calendar: Calendar, val dateEditText: AppCompatTextView,
                      val timeEditText: AppCompatTextView) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Storing into the shared calendar makes the next date picker open at this date.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // Two-digit month, day and year with slashes. Locale.US keeps the digits and separators
        // the same on every device.
        val dateFormat = "MM/dd/yy"
        val sdf = SimpleDateFormat(dateFormat, Locale.US)
        dateEditText.setText(sdf.format(calendar.time))
        timeEditText.let {
            if (it.text.toString() == "") {
                val cal = Calendar.getInstance()
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                // Passing this gives TimeFormatSetListener access to timeEditText and activity.
                // false selects the 12-hour clock.
                val mTimePicker = TimePickerDialog(activity, TimeFormatSetListener(this), hour, minute, false)
                mTimePicker.setTitle(R.string.select_time)
                mTimePicker.show()

            }
        }

        // show() does not block, so the price is recomputed right away, before any time is chosen.
        // TimeFormatSetListener recomputes it again once a time is set.
        activity.updatePrice()

    }
}
