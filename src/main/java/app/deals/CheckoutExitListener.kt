/*
 * Dismisses the dialog, then finishes the CheckoutActivity behind the shipping fragment's context,
 * ending checkout.
 */
package app.deals

import android.content.DialogInterface
import com.jalrivio.activities.CheckoutActivity

class CheckoutExitListener(private val fragment: ShippingInfoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        (fragment.context as CheckoutActivity).finish()
    }
}
