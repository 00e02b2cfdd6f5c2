/*
 * Handles clicks for ProductDetailsActivity's date and time inputs. The two Object fields are read
 * differently per mode: mode 1 casts both to text views and blanks them, while mode 0 casts them
 * to a date-set callback and a Calendar that seeds the picker.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrivio.R;
import com.jalrivio.activities.ProductDetailsActivity;

import java.util.Calendar;

/**
 * Mode 0 opens a date picker, mode 1 clears the chosen date and time.
 */
public final class DateTimePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;
    public final Object dateField;
    public final Object calendarOrTimeField;

    public DateTimePickerClickListener(int mode, Object activity, Object dateField, Object calendarOrTimeField) {
        this.mode = mode;
        this.activity = activity;
        this.dateField = dateField;
        this.calendarOrTimeField = calendarOrTimeField;
    }

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ((AppCompatTextView) this.dateField).setText("");
            TextView textView = (AppCompatTextView) this.dateField;
            // The error is cleared along with the text so that no validation marker from an
            // earlier entry stays on the blank field.
            textView.setError(null);
            ((AppCompatTextView) this.calendarOrTimeField).setText("");
            TextView textView2 = (AppCompatTextView) this.calendarOrTimeField;
            textView2.setError(null);
            ((ProductDetailsActivity) this.activity).updatePrice();
            return;
        }
        // In mode 0, dateField must be the OnDateSetListener and calendarOrTimeField a Calendar.
        new DatePickerDialog((ProductDetailsActivity) this.activity, R.style.AlertDialogTheme, (DatePickerDialog.OnDateSetListener) this.dateField, ((Calendar) this.calendarOrTimeField).get(Calendar.YEAR), ((Calendar) this.calendarOrTimeField).get(Calendar.MONTH), ((Calendar) this.calendarOrTimeField).get(Calendar.DAY_OF_MONTH)).show();
    }
}
