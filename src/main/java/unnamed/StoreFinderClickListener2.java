/*
 * Handles a dialog button for a StoreFinderActivity: mode 0 dismisses the dialog and calls
 * loadStores with the activity's selected city, mode 1 dismisses it and finishes the activity, and
 * other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.StoreFinderActivity;

public final class StoreFinderClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public StoreFinderClickListener2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if(dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((StoreFinderActivity) target).finish();
            return;
        }
        // The city is read when the click happens, not when the listener was built.
        dialogInterface.dismiss();
        ((StoreFinderActivity) target).loadStores(((StoreFinderActivity) target).getSelectedCity());
    }
}
