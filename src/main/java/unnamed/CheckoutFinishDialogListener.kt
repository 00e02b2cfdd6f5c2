package unnamed

import android.content.DialogInterface
import app.deals.ShippingInfoFragment
import com.jalrivio.activities.CheckoutActivity

/**
 * Button handler over a ShippingInfoFragment. Mode 0 resubmits the billing address, mode 1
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
                (this.target as ShippingInfoFragment).submitBillingAddressCallback()
            }
            1 -> {
                dialog.dismiss()
                ((this.target as ShippingInfoFragment).context as CheckoutActivity).finish()
            }
        }
    }
}
