/*
 * Dialog button handler over a PaymentMethodFragment whose context is a CheckoutActivity: mode 0
 * finishes the activity, mode 1 either finishes it or pops one back-stack entry, and any other
 * mode does nothing.
 */
package unnamed

import android.content.DialogInterface
import app.deals.PaymentMethodFragment
import com.jalrivio.activities.CheckoutActivity

class BasketDialogListener(mode: Int, target: Any) : DialogInterface.OnClickListener {
    val mode: Int
    val target: Any

    init {
        this.mode = mode
        this.target = target
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            // Both branches dismiss the dialog first, and target must be a PaymentMethodFragment
            // or the cast throws ClassCastException.
            0 -> {
                dialog.dismiss()
                ((target as PaymentMethodFragment).getContext() as CheckoutActivity).finish()
            }
            1 -> {
                dialog.dismiss()
                var checkoutActivity: CheckoutActivity = (target as PaymentMethodFragment).getContext() as CheckoutActivity
                // A virtual cart closes the whole checkout; otherwise only the top back-stack
                // entry is popped and the activity stays open.
                if (checkoutActivity.isVirtualCart) {
                    checkoutActivity.finish()
                } else {
                    checkoutActivity.getSupportFragmentManager().popBackStack()
                }
            }
        }
    }
}
