package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.MyOrdersActivity

class MyOrdersDeleteListener(private val activity: MyOrdersActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        // The dialog closes first, then nextPage drops by one before loadMoreOrders runs.
        activity.nextPage--
        activity.loadMoreOrders()
    }
}
