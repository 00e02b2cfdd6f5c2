/*
 * Dialog button handler over a PaymentInfoFragment: mode 0 dismisses and calls fetchPaymentInfo
 * again, mode 1 dismisses and either finishes the CheckoutActivity for a virtual cart or pops its
 * fragment back stack.
 */
package unnamed

import android.content.DialogInterface
import app.deals.PaymentInfoFragment
import com.jalrivio.activities.CheckoutActivity

class CheckoutDialogListener(mode: Int, target: Any) : DialogInterface.OnClickListener {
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
                (target as PaymentInfoFragment).fetchPaymentInfo()
            }
            1 -> {
                dialog.dismiss()
                // The host comes from getActivity(), which is null once the fragment is detached,
                // so the cast then fails.
                var checkoutActivity: CheckoutActivity = (target as PaymentInfoFragment).getActivity() as CheckoutActivity
                if (checkoutActivity.isVirtualCart) {
                    checkoutActivity.finish()
                } else {
                    checkoutActivity.getSupportFragmentManager().popBackStack()
                }
            }
        }
    }
}
