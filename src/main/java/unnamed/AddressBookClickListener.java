/*
 * Acts on a dialog button press for an AddressBookActivity: mode 0 dismisses the dialog and
 * reloads the addresses with loadAddresses, and mode 1 dismisses it and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.AddressBookActivity;

public final  class AddressBookClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public AddressBookClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        // Any mode other than 0 or 1 throws NullPointerException, and this check runs only after
        // the dialog itself has passed the null check.
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((AddressBookActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        ((AddressBookActivity) target).loadAddresses();
    }
}
