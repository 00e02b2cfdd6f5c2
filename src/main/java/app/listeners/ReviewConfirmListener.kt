/*
 * Confirming closes the dialog first, then discards the review through ReviewDetailsActivity.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.ReviewDetailsActivity

class ReviewConfirmListener(private val activity: ReviewDetailsActivity) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    ReviewDetailsActivity.discardReview(activity)
  }

}
