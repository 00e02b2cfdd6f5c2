/*
 * Handles the ShippingOptions result for ShippingInfoFragment. In both paths it clears the loading
 * state of the subscriber's context, which must be a CheckoutActivity. A thrown error then goes to
 * handleSubmitError, a successful result to applyShippingMethods and an unsuccessful one to
 * handleMethodsError.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.ShippingOptions
import com.jalrivio.activities.CheckoutActivity

class ShippingMethodsSubscriber(private val fragment: ShippingInfoFragment, context: Context?, isLoading: Boolean) : ApiSubscriber<ShippingOptions>(context, isLoading) {
    override fun onError(responseThrowable: Throwable) {
        super.onError(responseThrowable)
        (context as CheckoutActivity).mContentViewBinding.setLoading(false)
        fragment.handleSubmitError(responseThrowable)
    }

    override fun onNext(methods: ShippingOptions) {
        super.onNext(methods)
        (context as CheckoutActivity).mContentViewBinding.setLoading(false)
        if (methods.success) fragment.applyShippingMethods(methods) else fragment.handleMethodsError(methods)
    }
}
