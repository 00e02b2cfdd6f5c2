/*
 * Writes the date picked in a date dialog into a shared Calendar and shows it as MM/dd/yy in the
 * date text view. It then asks the activity to update the price.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import com.jalrivio.activities.ProductDetailsActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProductDateSetListener(private val activity: ProductDetailsActivity, private val calendar: Calendar,
                             private val dateTextView: AppCompatTextView) : DatePickerDialog.OnDateSetListener {
    /**
     * Only year, month and day are replaced, so the calendar's other fields keep their values. The
     * picker's month is zero-based like Calendar.MONTH, so month 0 with day 5 shows as 01/05.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        val format = SimpleDateFormat("MM/dd/yy", Locale.US)
        dateTextView.text = format.format(calendar.time)
        activity.updatePrice()
    }

}
