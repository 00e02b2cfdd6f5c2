/*
 * Handles a button press in a dialog owned by a StoreFilterSheet. Mode 0 closes the dialog and
 * re-requests the country and city filter, and mode 1 closes both the dialog and the sheet.
 */
package unnamed;

import android.content.DialogInterface;

import app.deals.StoreFilterSheet;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once at construction and picks which branch onClick takes, so one class can serve two
     * different buttons.
     */
    public final int mode;
    public final Object owner;

    public ActionDialogClickListener(int mode, Object owner) {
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
            ((StoreFilterSheet) owner).dismiss();
        } else {
            dialogInterface.dismiss();
            StoreFilterSheet sheet = (StoreFilterSheet) owner;
            // The getters are read at click time, so the request uses whatever country, language
            // and city the sheet holds then.
            sheet.fetchCountryCityFilter(sheet.getSelectedCountry(), sheet.getLanguage(), sheet.getSelectedCity());
        }
    }
}
