/*
 * Handles a dialog button for a CompareProductsActivity. Mode 0 dismisses the dialog and calls
 * loadCompareProducts. Mode 1 dismisses it and finishes the activity only when the binding's
 * recyclerAdapterItem is null, so a screen that already has items stays open.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.CompareProductsActivity;

public final class CompareProductsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public CompareProductsClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        // Any mode other than 0 or 1 throws NullPointerException.
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            // Nothing loaded yet, so there is nothing to show
            if (((CompareProductsActivity) target).getBinding().recyclerAdapterItem == null) {
                ((CompareProductsActivity) target).finish();
            }
            return;
        }
        dialogInterface.dismiss();
        ((CompareProductsActivity) target).loadCompareProducts();
    }
}
