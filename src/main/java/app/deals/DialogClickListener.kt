/*
 * Handles a button press on a payment error dialog: it dismisses the dialog, then logs out for
 * "customerNotExist" and otherwise calls fetchPaymentInfo on the owning fragment.
 */
package app.deals

import android.content.DialogInterface
import app.payment.model.CheckoutData2
import app.util.AppUtils

class DialogClickListener(private val owner: PaymentInfoFragment, private val errorItem : CheckoutData2) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        when (errorItem.errorCode) {
            "customerNotExist" -> {
                AppUtils.logout(owner.activity!!)
            } else -> {
                owner.fetchPaymentInfo()
            }
        }
    }
}
