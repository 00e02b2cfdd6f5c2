/*
 * Handles a dialog button for a ReviewDetailsActivity: mode 0 dismisses the dialog and reloads
 * with the static ReviewDetailsActivity.loadReviewDetails, mode 1 dismisses it and finishes the
 * activity, and other modes throw NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.ReviewDetailsActivity;

public final class ReviewDetailsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ReviewDetailsClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface==null){
            throw new NullPointerException("dialogInterface");
        }
        // Only modes 0 and 1 reach an action, and each of them dismisses the dialog first.
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            dialogInterface.dismiss();
            ((ReviewDetailsActivity) target).finish();
            return;
        }
        dialogInterface.dismiss();
        ReviewDetailsActivity.loadReviewDetails((ReviewDetailsActivity) target);
    }
}
