/*
 * Handles the address form configuration request. On both outcomes it sets the binding's editable
 * flag to false. A successful response then fills the form, and an unsuccessful one goes to the
 * activity's error handler.
 */
package app.listeners

import android.content.Context
import app.cart.AddressFormConfig
import app.logging.ApiSubscriber
import com.jalrivio.activities.AddAddressActivity

class AddAddressResponseObserver(
    private val activity: AddAddressActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<AddressFormConfig>(context, showProgress) {

    override fun onError(e: Throwable) {
        // The base subscriber's handling runs before the binding changes.
        super.onError(e)
        activity.mContentViewBinding.setEditable(false)
    }

    override fun onNext(res: AddressFormConfig) {
        super.onNext(res)
        activity.mContentViewBinding.setEditable(false)

        // Success is read from the response body, so a delivered response can still take the error
        // path.
        if (res.success) AddAddressActivity.populateAddressForm(activity, res) else activity.handleErrorResponse(
            res
        )
    }
}
