package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.MyReviewListActivity

class MyReviewListDeleteListener(private val activity: MyReviewListActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        // The dialog closes, then nextPage drops by one before loadMore runs.
        activity.nextPage--
        activity.loadMore()
    }
}
