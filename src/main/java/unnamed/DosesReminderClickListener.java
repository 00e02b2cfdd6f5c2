/*
 * Acts on a dialog button press for a DosesReminderListActivity: mode 0 dismisses the dialog and
 * calls loadDoses, mode 1 dismisses it and finishes the activity, and other modes throw
 * NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.DosesReminderListActivity;

public final  class DosesReminderClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DosesReminderClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    /**
     * A null dialog throws NullPointerException before mode is looked at, so neither action runs.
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
            ((DosesReminderListActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        ((DosesReminderListActivity) target).loadDoses();
    }
}
