/*
 * Receives an address-book request's result and hands it to the owning fragment: both paths first
 * call setEnabled(false) on its binding, then errors go to handleError, unsuccessful responses to
 * handleFailure and successful ones to showAddressBook.
 */
package app.deals

import android.content.Context

import app.cart.AddressBook
import app.logging.ApiSubscriber

class AddressBookSubscriber(fragment: AddressBookFragment, cxt: Context, showProgress: Boolean) :
    ApiSubscriber<AddressBook>(cxt, showProgress) {

    val fragment = fragment

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.binding.setEnabled(false)
        fragment.handleError(e)
    }

    override fun onNext(addressBookResponseModel: AddressBook) {
        super.onNext(addressBookResponseModel)
        fragment.binding.setEnabled(false)
        // A delivered response can still report failure through its success flag.
        if (addressBookResponseModel.success)
            fragment.showAddressBook(addressBookResponseModel)
        else
            fragment.handleFailure(addressBookResponseModel)

    }

}
