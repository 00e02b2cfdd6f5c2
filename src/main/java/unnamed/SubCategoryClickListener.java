/*
 * Handles a dialog button for a SubCategoryActivity: mode 0 dismisses the dialog and reloads with
 * the static SubCategoryActivity.loadSubCategories, mode 1 dismisses it and finishes the activity,
 * and other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.SubCategoryActivity;

public final  class SubCategoryClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public SubCategoryClickListener(int mode,Object target) {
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
            ((SubCategoryActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        // loadSubCategories is static, so the activity is passed to it as its argument.
        SubCategoryActivity.loadSubCategories((SubCategoryActivity) target);
    }
}
