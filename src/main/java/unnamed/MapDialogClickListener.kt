/*
 * Dialog button handler over a CheckoutManager: mode 0 dismisses and finishes the CheckoutActivity
 * holding the manager's fragment, mode 1 dismisses and calls submitOrder, and other modes do
 * nothing.
 */
package unnamed

import android.content.DialogInterface
import app.ui.actions.CheckoutManager
import com.jalrivio.activities.CheckoutActivity

class MapDialogClickListener(mode: Int, target: Any) : DialogInterface.OnClickListener {
    val mode: Int
    val target: Any

    init {
        this.mode = mode
        this.target = target
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                ((target as CheckoutManager).fragment.context as CheckoutActivity).finish()
            }
            // The dialog is dismissed before submitOrder runs, so it is already closed whatever
            // that call does.
            1 -> {
                dialog.dismiss()
                (target as CheckoutManager).submitOrder()
            }
        }
    }
}
