/*
 * Does the same two-way dialog handling as CmsPageClickListener. Mode 0 dismisses the dialog and
 * calls CmsPageActivity.loadCmsPage on the target, and mode 1 dismisses it and finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.CmsPageActivity;

public final  class CmsPageRetryClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public CmsPageRetryClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        // Modes other than 0 and 1 throw NullPointerException once the dialog is known to be
        // non-null.
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((CmsPageActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        CmsPageActivity.loadCmsPage((CmsPageActivity) target);
    }
}
