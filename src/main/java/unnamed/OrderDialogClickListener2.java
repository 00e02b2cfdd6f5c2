/*
 * Handles a dialog button for a StoreFilterSheet. Mode 0 dismisses the dialog and calls
 * fetchCountryCityFilter with the sheet's selected country, its language and its selected city.
 * Mode 1 dismisses the dialog and then the sheet, and other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import app.deals.StoreFilterSheet;

public final class OrderDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public OrderDialogClickListener2(int mode, Object target) {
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
            ((StoreFilterSheet) target).dismiss();
            return;
        }
        // The three values are read from the sheet at click time, so the current selection is the
        // one fetched.
        dialogInterface.dismiss();
        ((StoreFilterSheet) target).fetchCountryCityFilter(((StoreFilterSheet) target).getSelectedCountry(), ((StoreFilterSheet) target).getLanguage(), ((StoreFilterSheet) target).getSelectedCity());
    }
}
