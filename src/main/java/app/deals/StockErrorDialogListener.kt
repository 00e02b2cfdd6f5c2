/*
 * Button handler for a ServiceError dialog. After dismissing the dialog, a customerNotExist code
 * logs the user out, while any other code writes a debug log line and finishes the
 * CheckoutActivity hosting the fragment.
 */
package app.deals

import android.content.DialogInterface
import app.payment.model.ServiceError
import app.util.AppUtils
import app.util.DebugLog
import com.jalrivio.activities.CheckoutActivity

class StockErrorDialogListener(private val fragment: ShippingInfoFragment, private val stockModel: ServiceError) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        when (stockModel.errorCode) {
            "customerNotExist" -> AppUtils.logout(fragment.context!!)
            else -> {
                DebugLog.log("Stock not available")
                (fragment.context as CheckoutActivity).finish()
            }
        }
    }
}
