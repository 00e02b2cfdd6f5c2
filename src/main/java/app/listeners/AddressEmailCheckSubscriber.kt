package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.cart.CustomerCheckResult
import com.jalrivio.activities.AddEditAddressActivity

/**
 * Handles the result of the customer-by-email check started by AddressEmailFocusListener. Both
 * paths set the binding's enabled flag back to false. Only a successful check that finds an
 * existing customer shows the account-exists dialog.
 */
internal class AddressEmailCheckSubscriber(val listener: AddressEmailFocusListener,
                                           context: Context,
                                           showLoading: Boolean)
    : ApiSubscriber<CustomerCheckResult>(context, showLoading) {
    override fun onError(t: Throwable) {
        super.onError(t)
        // Reset on failure too, so the flag set true before the request does not stay on.
        listener.activity.binding.setEnabled(false)
    }

    override fun onNext(checkCustomerByEmail: CustomerCheckResult) {
        super.onNext(checkCustomerByEmail)
        listener.activity.binding.setEnabled(false)
        when {
            // A failed check, or an email with no customer, shows nothing.
            checkCustomerByEmail.success -> when {
                checkCustomerByEmail.customerExists ->
                    AddEditAddressActivity.showAccountExistsDialog(listener.activity)
                else -> {
                }
            }
        }
    }
}
