/*
 * Handles a dialog button for a ProductDetailsActivity. Mode 0 dismisses the dialog and calls the
 * static ProductDetailsActivity.loadProductDetails. Mode 1 dismisses it and finishes the activity
 * only when the content binding's viewState is null. Other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.ProductDetailsActivity;

public final  class ProductDetailsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ProductDetailsClickListener(int mode,Object target) {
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
            // Close only when no product has been loaded
            if (((ProductDetailsActivity) target).getMContentViewBinding().viewState == null) {
                ((ProductDetailsActivity) target).finish();
            }
            return;
        }
        dialogInterface.dismiss();
        // The reload runs whether or not viewState is already set.
        ProductDetailsActivity.loadProductDetails((ProductDetailsActivity) target);
    }
}
