/*
 * Handles the ServiceError result of a request made from ShippingInfoFragment. Both outcomes first
 * clear the checkout activity's loading state. A thrown error then goes to handleBillingError, a
 * successful response to proceedToPayment and an unsuccessful one to handleShippingMethodsError.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.ServiceError
import com.jalrivio.activities.CheckoutActivity

class InventoryCheckSubscriber(private val fragment: ShippingInfoFragment, context: Context?, isLoading: Boolean) : ApiSubscriber<ServiceError>(context, isLoading) {
    override fun onError(responseThrowable: Throwable) {
        super.onError(responseThrowable)
        (fragment.activity as CheckoutActivity).mContentViewBinding.setLoading(false)
        fragment.handleBillingError(responseThrowable)
    }

    override fun onNext(error: ServiceError) {
        super.onNext(error)
        (fragment.activity as CheckoutActivity).mContentViewBinding.setLoading(false)
        if (error.isSuccessful) fragment.proceedToPayment(error) else fragment.handleShippingMethodsError(error)
    }
}
