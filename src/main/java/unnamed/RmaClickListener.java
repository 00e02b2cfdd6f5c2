/*
 * Handles a dialog button for an RMAActivity: mode 0 dismisses the dialog and calls the static
 * RMAActivity.refreshData with the activity, mode 1 dismisses it and finishes the activity, and
 * other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.RMAActivity;

public final  class RmaClickListener  implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public RmaClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    /**
     * A null dialog throws before any mode is checked.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((RMAActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        RMAActivity.refreshData((RMAActivity) target);
    }
}
