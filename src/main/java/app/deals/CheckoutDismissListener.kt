/*
 * Dialog button handler that dismisses the dialog and then finishes the checkout activity, which
 * the shipping fragment's context must be.
 */
package app.deals

import android.content.DialogInterface
import com.jalrivio.activities.CheckoutActivity

class CheckoutDismissListener(private val fragment: ShippingInfoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        (fragment.context as CheckoutActivity).finish()
    }
}
