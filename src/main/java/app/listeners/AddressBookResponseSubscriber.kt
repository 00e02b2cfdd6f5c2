/*
 * Receives the address book API result for AddressBookActivity. After the base ApiSubscriber
 * handling, both paths clear the binding's loading flag. Errors go to apiFail. A response goes to
 * apiSuccess when its success flag is true, otherwise to addressBookResponse.
 */
package app.listeners

import android.content.Context
import app.cart.AddressBook
import app.logging.ApiSubscriber
import com.jalrivio.activities.AddressBookActivity

class AddressBookResponseSubscriber(
    private val activity: AddressBookActivity,
    context: Context,
    showLoading: Boolean
) :
    ApiSubscriber<AddressBook>(context, showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.binding.setLoading(false)
        activity.apiFail(e)

    }

    override fun onNext(addressBookResponseModel: AddressBook) {
        super.onNext(addressBookResponseModel)
        activity.binding.setLoading(false)
        if (addressBookResponseModel.success) activity.apiSuccess(addressBookResponseModel)
        else activity.addressBookResponse(addressBookResponseModel)
    }
}
