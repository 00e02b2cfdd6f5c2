/*
 * Handles a dialog button for a BaseFragment3: mode 0 dismisses the dialog and calls the static
 * BaseFragment3.reload with the fragment, and mode 1 dismisses the dialog and then the fragment.
 * Other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import app.deals.BaseFragment3;

public final  class DialogDismissClickListener  implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogDismissClickListener(int mode,Object target) {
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
            // There are two separate dismiss calls: the first closes the clicked dialog and the
            // second closes the fragment held in target.
            dialogInterface.dismiss();
            ((BaseFragment3) target).dismiss();
            return;
        }
        dialogInterface.dismiss();
        BaseFragment3.reload((BaseFragment3) target);
    }
}
