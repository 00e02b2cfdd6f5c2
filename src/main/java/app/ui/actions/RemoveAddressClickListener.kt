/*
 * Confirm handler for removing one address. It closes the dialog, switches the address book into
 * its loading state, and sends the delete request for addressId. DeleteAddressObserver then
 * handles the reply on the main thread.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.deleteAddress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RemoveAddressClickListener(val addressPresenter: AddressBookNavigator, val addressId: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        addressPresenter.activity.binding.setLoading(true)
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain.
        deleteAddress(addressPresenter.activity,addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(DeleteAddressObserver(this,addressPresenter.activity, false))
    }
}
