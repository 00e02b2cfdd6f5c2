/*
 * Handles the checkout-data response for PaymentInfoFragment. Both paths first run the
 * ApiSubscriber handling and turn off the CheckoutActivity loading state. Errors then go to
 * showFetchError, while a result goes to populatePaymentInfo if success is true and to
 * showResponseDialog otherwise. The host activity must be a CheckoutActivity, or the cast throws.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.CheckoutData2 as CheckoutData
import com.jalrivio.activities.CheckoutActivity

class ReviewsPaymentsSubscriber2(paymentInfoFragment: PaymentInfoFragment, context: Context, showLoader: Boolean) : ApiSubscriber<CheckoutData>(context, showLoader) {
    val owner: PaymentInfoFragment = paymentInfoFragment

    override fun onError(e : Throwable) {
        super.onError(e)
        ((owner.activity as CheckoutActivity).mContentViewBinding).setLoading(false)
        owner.showFetchError(e)
    }

    override fun onNext(reviewsAndPaymentsResponseModel : CheckoutData) {
        super.onNext(reviewsAndPaymentsResponseModel)
        ((owner.activity as CheckoutActivity).mContentViewBinding).setLoading(false)
        if (reviewsAndPaymentsResponseModel.success) {
            owner.populatePaymentInfo(reviewsAndPaymentsResponseModel)
        } else {
            owner.showResponseDialog(reviewsAndPaymentsResponseModel)
        }
    }
}
