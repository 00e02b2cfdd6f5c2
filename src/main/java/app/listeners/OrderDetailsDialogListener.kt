/*
 * Dismisses the dialog and closes the order details screen only when no order item has been bound.
 * Otherwise the screen stays open.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.OrderDetailsActivity

class OrderDetailsDialogListener(private val activity: OrderDetailsActivity)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.run {
            if (contentViewBinding.item == null) finish()
        }
    }
}
