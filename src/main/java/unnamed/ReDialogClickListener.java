/*
 * Handles a dialog button for a WishListSharingPresenter: mode 0 dismisses the dialog and calls
 * submit, mode 1 dismisses it and finishes the activity returned by getActivity, and other modes
 * throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import app.ui.actions.WishListSharingPresenter;

public final class ReDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ReDialogClickListener(int mode, Object target) {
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
            ((WishListSharingPresenter) target).getActivity().finish();
            return;
        }
        dialogInterface.dismiss();
        ((WishListSharingPresenter) target).submit();
    }
}
