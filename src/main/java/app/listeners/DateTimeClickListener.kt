/*
 * On click, opens a 12-hour time picker at the current time. TimeSetListener handles the result
 * and reads this object's fields.
 */
package app.listeners

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jalrivio.R
import com.jalrivio.activities.ProductDetailsActivity
import java.util.Calendar

class DateTimeClickListener(val activity: ProductDetailsActivity, val timeEditText: AppCompatTextView,
                            val dateEditText: AppCompatTextView, val dateSetListener: DatePickerDialog.OnDateSetListener,
                            val calendar: Calendar) : View.OnClickListener {

    override fun onClick(view: View?) {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        // The picker always starts at the current time, not at the time already in timeEditText.
        // TimeSetListener may then open the date picker with dateSetListener and calendar if no
        // date has been entered yet.
        val mTimePicker = TimePickerDialog(activity, TimeSetListener(this), hour, minute, false)
        mTimePicker.setTitle(R.string.select_time)
        mTimePicker.show()

    }
}
