/*
 * Handles dialog buttons the same way as StoreFinderClickListener2. Mode 0 dismisses the dialog
 * and calls loadStores with the activity's selected city, and mode 1 dismisses it and finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.StoreFinderActivity;

public final class StoreFinderRetryClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public StoreFinderRetryClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if(dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        // Any mode other than 0 or 1 throws NullPointerException after the dialog null check.
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((StoreFinderActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        ((StoreFinderActivity) target).loadStores(((StoreFinderActivity) target).getSelectedCity());
    }
}
