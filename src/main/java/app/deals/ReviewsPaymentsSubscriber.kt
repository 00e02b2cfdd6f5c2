/*
 * Handles the reviews-and-payments response for PaymentMethodFragment and clears the checkout
 * loading flag on every outcome. A successful response sets the cart-total label, stores the
 * payment methods and populates them. An unsuccessful response shows a result dialog, and a thrown
 * error shows an error dialog.
 */
package app.deals

import android.content.Context
import app.payment.model.CheckoutData2 as ReviewsAndPaymentsResponseModel
import app.logging.ApiSubscriber
import com.jalrivio.activities.CheckoutActivity

class ReviewsPaymentsSubscriber(
    val fragment: PaymentMethodFragment, context: Context?, showLoading: Boolean
) : ApiSubscriber<ReviewsAndPaymentsResponseModel>(context, showLoading) {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        (context as CheckoutActivity).mContentViewBinding.setLoading(false)
        fragment.showErrorDialog(throwable)
    }

    override fun onNext(response: ReviewsAndPaymentsResponseModel) {
        super.onNext(response)
        (context as CheckoutActivity).mContentViewBinding.setLoading(false)
        if (response.success) {
            fragment.binding.setLabel(response.cartTotal)
            fragment.paymentMethods = response.paymentMethods
            fragment.populateMethods(response)
            // Returning here means the result dialog is reached only by unsuccessful responses.
            return
        }
        fragment.showResultDialog(response)
    }
}
