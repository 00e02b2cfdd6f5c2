/*
 * Dialog button handler over a PaymentInfoFragment hosted by a CheckoutActivity: mode 0 always
 * finishes the activity, while mode 1 finishes it only for a virtual cart and otherwise pops one
 * back-stack entry.
 */
package unnamed

import android.content.DialogInterface
import app.deals.PaymentInfoFragment
import com.jalrivio.activities.CheckoutActivity

class CheckoutNavigationListener(mode: Int, target: Any) : DialogInterface.OnClickListener {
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
                (((target as PaymentInfoFragment).activity as CheckoutActivity)).finish()
            }
            1 -> {
                dialog.dismiss()
                var checkoutActivity: CheckoutActivity = (target as PaymentInfoFragment).activity as CheckoutActivity
                // The branches re-read the fragment's activity instead of using checkoutActivity;
                // both reach the same host while the fragment stays attached.
                if (checkoutActivity.isVirtualCart) {
                    (((target as PaymentInfoFragment).activity as CheckoutActivity)).finish()
                } else {
                    ((target as PaymentInfoFragment).activity as CheckoutActivity).getSupportFragmentManager().popBackStack()
                }
            }
        }
    }
}
