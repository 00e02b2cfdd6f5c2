/*
 * Changes the number shown in an AppCompatTextView by one on each click. Mode 0 adds one, mode 1
 * subtracts one with a floor of 1, and other modes throw NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class QuantityTextClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public QuantityTextClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            // For example, 4 becomes 3, while 1 becomes 0 and is then written as 1. Text that is
            // not a number makes parseInt throw NumberFormatException.
            int qty = Integer.parseInt(((AppCompatTextView) target).getText().toString()) - 1;
            // The quantity never goes below 1
            if (qty < 1) {
                ((AppCompatTextView) target).setText("1");
            } else {
                ((AppCompatTextView) target).setText(String.valueOf(qty));
            }
            return;
        }
        int qty = Integer.parseInt(((AppCompatTextView) target).getText().toString()) + 1;
        ((AppCompatTextView) target).setText(String.valueOf(qty));
    }
}
