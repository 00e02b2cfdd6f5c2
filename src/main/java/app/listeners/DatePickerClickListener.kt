/*
 * On click, opens a date picker themed with AlertDialogTheme whose choice goes to the supplied
 * date set listener.
 */
package app.listeners

import android.app.DatePickerDialog
import android.view.View
import com.jalrivio.R
import com.jalrivio.activities.ProductDetailsActivity
import java.util.Calendar

class DatePickerClickListener(val activity: ProductDetailsActivity, val dateSetListener: DatePickerDialog.OnDateSetListener,
                              val calendar: Calendar) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The picker starts at the shared calendar's date. Calendar.MONTH is zero-based, as the
        // dialog expects, so the month needs no adjustment.
        DatePickerDialog(activity, R.style.AlertDialogTheme,
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
