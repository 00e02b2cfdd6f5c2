/*
 * API subscriber for checkout data that turns off the checkout screen's loading flag and then
 * passes the result to the shipping info fragment. Errors go to its load-error handler. Responses
 * go to the loaded handler when success is set, otherwise to the callback handler.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.payment.model.CheckoutData
import com.jalrivio.activities.CheckoutActivity

class CheckoutResponseObserver internal constructor(private val presenter: ShippingInfoFragment, context: Context?, showLoading: Boolean)
    : ApiSubscriber<CheckoutData>(context, showLoading) {

    override fun onError(e: Throwable) {
        super.onError(e)

        (context as CheckoutActivity).mContentViewBinding.setLoading(false)

        presenter.handleAddressLoadError(e)
    }

    override fun onNext(responseModel: CheckoutData) {
        super.onNext(responseModel)

        (context as CheckoutActivity).mContentViewBinding.setLoading(false)

        if (responseModel.success) {
            presenter.onAddressesLoaded(responseModel)
        } else {
            presenter.handleAddressDataCallback(responseModel)
        }
    }
}
