/*
 * Confirms an address removal from a dialog on the address selection screen. When offline, or for
 * an address whose key contains "new", the address is removed only from the screen's list and the
 * view is rebuilt locally. Otherwise a delete request runs on the io scheduler, and
 * DeleteAddressSubscriber handles its reply on the main thread.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.deleteAddress
import app.payment.model.Address
import app.util.DeviceUtils
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class AddressRemoveListener(
    val owner: AddressActions,
    private val address: Address
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()

        if (!DeviceUtils.isNetworkAvailable(owner.context.activity!!) || address.key.contains(
                "new"
            )
        ) {
            val addressSelection = owner.context
            val mainAddresses = addressSelection.mContentViewBinding.mCardModel!!.addresses

            if (mainAddresses.size > 0) {

                addressSelection.filteredAddresses = ArrayList()

                var removedKey: String = ""

                // Matches on key containment plus an equal id, so a candidate key "new12" matches
                // an address key "new1" when the ids agree; only the first match is removed.
                val removeIndex = mainAddresses.indexOfFirst { candidate ->
                    candidate.key.contains(address.key) && candidate.id == address.id
                }

                if (removeIndex != -1) {
                    removedKey = addressSelection.mContentViewBinding
                        .mCardModel!!.addresses[removeIndex].key
                    addressSelection.mContentViewBinding.mCardModel!!.addresses.removeAt(removeIndex)
                }

                // Iterate over the remaining addresses and create filtered list to display.
                for (addr in addressSelection.mContentViewBinding.mCardModel!!.addresses) {
                    // Unsaved entries with no id are left out of the display list but stay in the
                    // model.
                    if (addr.key.contains("new") &&
                        (addr.id == null || addr.id!!.isEmpty())
                    ) {
                        continue
                    }

                    addressSelection.filteredAddresses.add(addr)
                }

                addressSelection.showAddressList(addressSelection.filteredAddresses)
                addressSelection.shippingAddressAdapter.setAddresses(addressSelection.filteredAddresses)

                // If the removed address was the selected shipping one, the selection is cleared
                // and the bindings are flushed at once.
                if (addressSelection.mContentViewBinding.mCardModel!!.shippingAddress.key ==
                    removedKey
                ) {
                    addressSelection.mContentViewBinding.mCardModel!!.shippingAddress =
                        Address()
                    addressSelection.mContentViewBinding.executePendingBindings()
                }

                addressSelection.addNewAddressEntry()
            }

            return
        }
        // Set before the request; DeleteAddressSubscriber clears it on either reply.
        owner.context.mContentViewBinding.setChecked(true)
        deleteAddress(owner.context.activity as BaseActivity, address.key)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(DeleteAddressSubscriber(this, owner.context.activity!!, false))
    }
}
