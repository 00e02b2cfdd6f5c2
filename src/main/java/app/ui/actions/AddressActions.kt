/*
 * Handles the edit and remove actions for an address on the shipping info fragment. Editing
 * launches the add/edit address activity from the fragment's activity with request code 1008, so
 * the result reaches that activity, not the fragment. Removal first asks for confirmation.
 */
package app.ui.actions

import android.content.Intent
import app.deals.ShippingInfoFragment
import app.payment.model.Address
import app.util.DeviceUtils
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.AddEditAddressActivity
import com.jalrivio.activities.BaseActivity

class AddressActions(val context: ShippingInfoFragment) {

    fun openAddressEditor(address: Address) {
        // activity!! throws if the fragment is detached, before any intent is built.
        val deviceType = DeviceUtils.isTablet(context.activity!!)
        // On tablets an existing address is opened by its id; otherwise the full address data is passed on
        if (deviceType && !address.addressId.contains("new")) {
            val intent = Intent(context.activity, AddEditAddressActivity::class.java)
            intent.putExtra("addressId", address.addressId)
            context.activity?.startActivityForResult(intent, 1008)
        } else {
            val intent = Intent(context.activity, AddEditAddressActivity::class.java)
            // Linear search of the fragment's address list by id, and the first match is attached.
            // If nothing matches, the activity starts with no address extra at all.
            for (i in 0 until context.addresses.size) {
                if (address.addressId == context.addresses[i].id) {
                    intent.putExtra("addressData", context.addresses[i])
                    break
                }
            }
            context.activity?.startActivityForResult(intent, 1008)
        }
    }

    /**
     * Only shows the dialog. The removal runs in AddressRemoveListener, which gets this object and
     * the address, when the confirm button is pressed. The cast throws if the host activity is not
     * a BaseActivity.
     */
    fun confirmRemoveAddress(address: Address) {
        DialogHelper.showConfirmDialog(
                context.activity as BaseActivity,
                context.getString(R.string.remove_item),
                context.getString(R.string.remove_address_item_msg),
                false,
                context.getString(R.string.yes_remove_it),
                AddressRemoveListener(this, address),
                context.getString(R.string.cancel),
                CancelDialogListener)
    }
}
