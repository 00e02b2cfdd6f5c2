/*
 * Handles a button press on a dialog shown over an AccountInfoActivity: mode 0 dismisses the
 * dialog and calls loadAccountInfo again, mode 1 dismisses it and finishes the activity, and any
 * other mode throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.AccountInfoActivity;

public final class AccountInfoClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;

    /**
     * The target is cast to AccountInfoActivity only when a click arrives, so a target of the
     * wrong type fails then with ClassCastException.
     */
    public AccountInfoClickListener ( int mode,final Object target){

        this.mode = mode;
        this.target = target;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface == null) {
            throw new NullPointerException();
        }
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((AccountInfoActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        ((AccountInfoActivity) target).loadAccountInfo();
    }
}
