/*
 * Dialog button handler for a failed reviews-and-payments response: after dismissing the dialog,
 * it logs the user out when the error code is "customerNotExist" and reloads the payment methods
 * for any other code.
 */
package app.deals

import android.content.DialogInterface
import app.payment.model.CheckoutData2 as ReviewsAndPaymentsResponseModel
import app.util.AppUtils

class CustomerErrorClickListener(val fragment: PaymentMethodFragment, val errorResponse: ReviewsAndPaymentsResponseModel) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        when (errorResponse.errorCode) {
            "customerNotExist" -> AppUtils.logout(fragment.context!!)
            else -> fragment.loadPaymentMethods()
        }
    }
}
