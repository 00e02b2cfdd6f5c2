/*
 * Handles a button press in a dialog owned by MyReviewListActivity. Mode 0 closes the dialog,
 * steps nextPage back by one and calls loadMore again, and mode 1 closes the dialog and finishes
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.MyReviewListActivity;

public final class ReviewDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, with 0 choosing the retry branch and 1 the close branch.
     */
    public final int mode;
    public final Object owner;

    public ReviewDialogClickListener(int mode, Object owner) {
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
            ((MyReviewListActivity) owner).finish();
        } else {
            dialogInterface.dismiss();
            // Mode 0 lowers nextPage by one before loadMore runs, so that call
            // already sees the reduced value, e.g. 5 becomes 4.
            ((MyReviewListActivity) owner).setNextPage(((MyReviewListActivity) owner).getNextPage() - 1);
            ((MyReviewListActivity) owner).loadMore();
        }
    }
}
