/*
 * Starts address-book actions for an AddressBookActivity. Editing opens AddEditAddressActivity for
 * a result, while removal first shows a confirmation dialog whose confirm button hands the id to
 * RemoveAddressClickListener.
 */
package app.ui.actions

import android.content.Intent
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.AddEditAddressActivity
import com.jalrivio.activities.AddressBookActivity
import com.jalrivio.activities.BaseActivity

class AddressBookNavigator(val activity: AddressBookActivity) {

    fun openEditAddress(addressId: String) {
        val i = Intent(activity, AddEditAddressActivity::class.java)
        i.putExtra("addressId", addressId)
        // binding.order must be set before this is called, because the !! throws on null.
        i.putExtra("addressCount", activity.binding.order!!.addressCount)
        // The activity's onActivityResult gets request code 1008 when the edit screen returns.
        activity.startActivityForResult(i, 1008)
    }

    fun confirmRemoveAddress(addressId: String) {
        DialogHelper.showConfirmDialog(
                activity as BaseActivity,
                activity.getString(R.string.remove_item),
                activity.getString(R.string.remove_address_item_msg),
                false,
                activity.getString(R.string.yes_remove_it),
                RemoveAddressClickListener(this,addressId),
                activity.getString(R.string.cancel),
                DismissDialogListener6)
    }
}
