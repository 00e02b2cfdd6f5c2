/*
 * Handles a dialog button press for a CatalogActivity. Mode 1 dismisses the dialog and finishes
 * the activity. Mode 0 dismisses it, lowers the page number by one and calls loadProducts.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.CatalogActivity;

public final  class CatalogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public CatalogClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        // A nonzero mode other than 1 throws NullPointerException, and mode 1 never touches the
        // page number.
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((CatalogActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        // For example, page 3 is set to 2 before loadProducts runs.
        CatalogActivity catalog = ((CatalogActivity) target);
        // Step back one page before loading again
        catalog.setPageNumber(catalog.getPageNumber() - 1);
        ((CatalogActivity) target).loadProducts();
    }
}
