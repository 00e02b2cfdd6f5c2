/*
 * Dialog button handler over a PaymentMethodFragment: mode 0 dismisses and reloads the payment
 * methods, mode 1 dismisses and then finishes the CheckoutActivity for a virtual cart or pops its
 * back stack otherwise.
 */
package unnamed

import android.content.DialogInterface
import app.deals.PaymentMethodFragment
import com.jalrivio.activities.CheckoutActivity

class BasketPopBackListener(mode: Int, target: Any) : DialogInterface.OnClickListener {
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
                (target as PaymentMethodFragment).loadPaymentMethods()
            }
            1 -> {
                dialog.dismiss()
                // The fragment's context is cast to CheckoutActivity, so this throws
                // ClassCastException if the fragment is hosted by any other context.
                var checkoutActivity: CheckoutActivity = (target as PaymentMethodFragment).getContext() as CheckoutActivity
                if (checkoutActivity.isVirtualCart) {
                    checkoutActivity.finish()
                } else {
                    checkoutActivity.getSupportFragmentManager().popBackStack()
                }
            }
        }
    }
}
