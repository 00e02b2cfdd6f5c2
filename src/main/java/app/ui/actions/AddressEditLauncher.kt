/*
 * Opens the address editor from a ShippingInfoFragment, passing the card model's current shipping
 * address as the "addressData" extra.
 */
package app.ui.actions

import android.content.Intent
import app.deals.ShippingInfoFragment
import com.jalrivio.activities.AddEditAddressActivity

class AddressEditLauncher(val fragment: ShippingInfoFragment) {

    fun launchAddressEditor() {
        val intent = Intent(fragment.activity, AddEditAddressActivity::class.java)
        intent.putExtra("addressData", fragment.mContentViewBinding.mCardModel!!.shippingAddress)
        // The result for request code 1008 is delivered to the hosting activity, not to the
        // fragment.
        fragment.activity?.startActivityForResult(intent, 1008)
    }
}
