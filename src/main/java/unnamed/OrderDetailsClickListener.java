/*
 * Handles a dialog button for an OrderDetailsActivity: mode 0 dismisses the dialog and reloads
 * with the static OrderDetailsActivity.reloadOrderDetails, mode 1 dismisses it and finishes the
 * activity, and any other mode throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.OrderDetailsActivity;

public final  class OrderDetailsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public OrderDetailsClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((OrderDetailsActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        // The static reload takes the activity as its argument.
        OrderDetailsActivity.reloadOrderDetails((OrderDetailsActivity) target);
    }
}
