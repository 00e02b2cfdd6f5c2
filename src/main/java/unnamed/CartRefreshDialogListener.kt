/*
 * Dialog button handler over a ShippingInfoFragment: mode 0 dismisses and reloads the shipping
 * methods, mode 1 dismisses and finishes the hosting CheckoutActivity, and any other mode does
 * nothing.
 */
package unnamed

import android.content.DialogInterface
import app.deals.ShippingInfoFragment
import com.jalrivio.activities.CheckoutActivity

class CartRefreshDialogListener(mode: Int, target: Any) : DialogInterface.OnClickListener {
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
                (target as ShippingInfoFragment).loadShippingMethods()
            }
            // Unlike the payment handlers, mode 1 here finishes outright with no virtual-cart
            // check.
            1 -> {
                dialog.dismiss()
                ((target as ShippingInfoFragment).context as CheckoutActivity).finish()
            }
        }
    }
}
