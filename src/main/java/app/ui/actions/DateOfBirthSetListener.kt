/*
 * Handles a picked date by setting the year, month and day on dobCalendar, which the caller keeps,
 * then writing the formatted date into dateView; dateView must be a TextInputEditText.
 */
package app.ui.actions

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateOfBirthSetListener(
    val dobCalendar: Calendar,
    val dateFormat: String,
    val dateView: View?
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?, year: Int,
        monthOfYear: Int, dayOfMonth: Int
    ) {
        dobCalendar.set(Calendar.YEAR, year)
        dobCalendar.set(Calendar.MONTH, monthOfYear)
        dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // Locale.US keeps month names and digits the same whatever the device language is, so the
        // pattern in dateFormat always renders the same way.
        val sdf = SimpleDateFormat(dateFormat, Locale.US)
        (dateView as TextInputEditText).setText(sdf.format(dobCalendar.time))


    }

}
