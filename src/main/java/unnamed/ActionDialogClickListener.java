package unnamed;

import android.content.DialogInterface;

import app.deals.StoreFilterSheet;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public ActionDialogClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = mode;
        if (i2 != 0) {
            // Modes other than 0 and 1 throw NullPointerException.
            if (i2 != 1) {
                throw null;
            }
            // Mode 1 closes both the dialog and the sheet behind it.
            dialogInterface.dismiss();
            ((StoreFilterSheet) owner).dismiss();
        } else {
            // Mode 0 reloads the filter with the sheet's selected city and country.
            dialogInterface.dismiss();
            StoreFilterSheet q5Var = (StoreFilterSheet) owner;
            q5Var.fetchCountryCityFilter(q5Var.getSelectedCountry(), q5Var.getLanguage(), q5Var.getSelectedCity());
        }
    }
}
