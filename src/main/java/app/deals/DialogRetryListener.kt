/*
 * Button handler for a failed checkout response. After dismissing the dialog, it logs the user out
 * on the customerNotExist code and otherwise reloads the fragment's addresses.
 */
package app.deals

import android.content.DialogInterface
import app.payment.model.CheckoutData
import app.util.AppUtils

class DialogRetryListener(private val fragment: ShippingInfoFragment, private val errorModel: CheckoutData) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        when (errorModel.errorCode) {
            "customerNotExist" -> {
                AppUtils.logout(fragment.context!!)
                return
            }
            else -> fragment.loadAddresses()
        }
    }
}
