/*
 * Opens a 12-hour time picker preset to the current hour and minute, with a title taken from a
 * string resource. ProductTimeSetListener handles the chosen time and reaches the activity and
 * text view through this listener's public properties.
 */
package app.listeners

import android.app.TimePickerDialog
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jalrivio.R
import com.jalrivio.activities.ProductDetailsActivity
import java.util.Calendar

public class ProductTimePickerClickListener(val activity: ProductDetailsActivity, val timeTextView: AppCompatTextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val timePickerDialog = TimePickerDialog(activity,
                ProductTimeSetListener(this), hour, minute, false)
        timePickerDialog.setTitle(activity.getString(R.string.select_time))
        timePickerDialog.show()
    }



}
