/*
 * Handles a dialog button for AbandonedCartSettings. Both modes dismiss the dialog and call
 * setAbandonedCartEnabled(false), and mode 0 also calls openAppSettings after that. Other modes
 * throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import app.model.parcel.AbandonedCartSettings;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ConfirmDialogClickListener(int mode, Object target) {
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
            ((AbandonedCartSettings) target).setAbandonedCartEnabled(false);
            return;
        }
        // The flag is cleared before openAppSettings runs, so it is already off by the time the
        // settings open.
        dialogInterface.dismiss();
        ((AbandonedCartSettings) target).setAbandonedCartEnabled(false);
        ((AbandonedCartSettings) target).openAppSettings();
    }
}
