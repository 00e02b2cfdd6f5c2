/*
 * Opens a date picker over an AdvancedSearchActivity when a view is clicked. The picker starts at
 * the year, month and day held in the given Calendar and reports the chosen date to the given
 * OnDateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.jalrivio.R;
import com.jalrivio.activities.AdvancedSearchActivity;

import java.util.Calendar;

public final class AdvancedSearchDateClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object listener;
    public final Object calendar;

    public AdvancedSearchDateClickListener(int mode, Object target, Object listener, Object calendar) {
        this.mode=mode;
        this.target=target;
        this.listener=listener;
        this.calendar=calendar;
    }

    @Override
    public void onClick(View v) {
        // Modes 0 and 1 take the same path, and any other mode throws NullPointerException before
        // a dialog is built.
        if (mode != 0 && mode != 1) {
            throw new NullPointerException();
        }
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed on unchanged.
        new DatePickerDialog((AdvancedSearchActivity)target,R.style.AlertDialogTheme,(DatePickerDialog.OnDateSetListener) listener,((Calendar)calendar).get(Calendar.YEAR), ((Calendar)calendar).get(Calendar.MONTH), ((Calendar)calendar).get(Calendar.DAY_OF_MONTH)).show();
    }
}
