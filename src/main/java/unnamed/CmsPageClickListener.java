/*
 * Reacts to a dialog button over a CmsPageActivity: mode 0 dismisses the dialog and reloads
 * through the static CmsPageActivity.loadCmsPage, and mode 1 dismisses it and finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.CmsPageActivity;

public final class CmsPageClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public CmsPageClickListener(int mode, Object target) {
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
            ((CmsPageActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        // loadCmsPage is static, so the activity is passed to it as its argument.
        CmsPageActivity.loadCmsPage((CmsPageActivity) target);
    }
}
