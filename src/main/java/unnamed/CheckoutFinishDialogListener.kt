package unnamed

import android.content.DialogInterface
import app.deals.ShippingMethodFragment
import com.jalrivio.activities.CheckoutActivity

/**
 * Button handler over a ShippingMethodFragment. Mode 0 resubmits the billing address, mode 1
 * finishes the hosting CheckoutActivity, and other modes do nothing.
 */
class CheckoutFinishDialogListener(mode: Int, target: Any) : DialogInterface.OnClickListener {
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
                ShippingMethodFragment.submitBillingAddressCallback(this.target as ShippingMethodFragment)
            }
            1 -> {
                dialog.dismiss()
                ((this.target as ShippingMethodFragment).context as CheckoutActivity).finish()
            }
        }
    }
}
