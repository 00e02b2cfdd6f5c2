/*
 * Copies a date chosen in a DatePickerDialog into a shared Calendar and shows it in an EditText as
 * MM/dd/yy. Modes 0 and 1 behave the same, and any other mode throws NullPointerException.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final Calendar target;
    public final EditText editText;

    public CalendarDateSetListener(int mode,Calendar target,EditText editText) {
        this.mode = mode;
        this.target = target;
        this.editText = editText;
    }

    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (mode != 0 && mode != 1) {
            throw new NullPointerException();
        }
        // Only the year, month and day are set, so the time of day already in the Calendar stays
        // as it was.
        target.set(Calendar.YEAR, year);
        target.set(Calendar.MONTH, month);
        target.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The month arrives zero-based, so month 0 with day 5 is shown as 01/05/ followed by a
        // two-digit year.
        editText.setText(new SimpleDateFormat("MM/dd/yy", Locale.US).format(target.getTime()));
    }
}
