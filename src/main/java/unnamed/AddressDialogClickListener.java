/*
 * Handles a button press in a dialog owned by AddEditAddressActivity. Mode 0 closes the dialog and
 * hands the activity to its static onDialogConfirmed, and mode 1 closes the dialog and finishes
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.AddEditAddressActivity;

public final class AddressDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Cast to AddEditAddressActivity only inside onClick, so an owner of any other type fails only
     * when a button is pressed.
     */
    public final Object owner;

    public AddressDialogClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            dialogInterface.dismiss();
            ((AddEditAddressActivity) owner).finish();
        } else {
            dialogInterface.dismiss();
            AddEditAddressActivity.onDialogConfirmed((AddEditAddressActivity) owner);
        }
    }
}
