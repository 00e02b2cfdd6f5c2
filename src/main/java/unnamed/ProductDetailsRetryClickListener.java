/*
 * Handles dialog buttons exactly as ProductDetailsClickListener does. Mode 0 dismisses the dialog
 * and calls ProductDetailsActivity.loadProductDetails, and mode 1 dismisses it and finishes the
 * activity only when viewState is null. Other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.ProductDetailsActivity;

public final class ProductDetailsRetryClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ProductDetailsRetryClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        // With a non-null viewState, mode 1 leaves the activity open and closes only the dialog.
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
        ProductDetailsActivity.loadProductDetails((ProductDetailsActivity) target);
    }
}
