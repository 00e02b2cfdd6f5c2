package app.adapter

import android.view.View
import app.deals.ShippingInfoFragment
import app.payment.model.Address

/**
 * Handles a tap on an address row. The row's view tag must hold its Address, and the adapter's
 * listener must be a ShippingInfoFragment, or the casts throw.
 */
internal class AddressClickListener(private val adapter: AddressAdapter) : View.OnClickListener {

    /**
     * Makes two passes over the same list. The first flags the tapped id "1" and every other "0",
     * then notifies the fragment. The second rebuilds the filtered list.
     */
    override fun onClick(view: View) {
        // Get clicked address.
        val addressModel: Address = view.tag as Address

        // Get fragment instance
        val parentFragment = adapter.getListener() as ShippingInfoFragment

        // Get binding instance
        val binding = parentFragment.mContentViewBinding

        // Loop through
        binding.mCardModel?.addresses?.let { addressData ->

            // Loop through
            for (i in addressData.indices) {

                // Validate address
                if (addressModel.id == addressData[i].id) {

                    // Select default shipping
                    addressData[i].setSelected(true)

                    // Activate listener
                    parentFragment.shippingMethodListener.onResponse(addressData[i])

                    // Set default billing address
                    parentFragment.selectBillingAddress(addressData[i])

                } else {

                    // Deselect address
                    addressData[i].setSelected(false)
                }
            }
        }

        // Reset filtered addresses
        parentFragment.filteredAddresses = ArrayList()

        // Update radio selections
        binding.mCardModel!!.addresses.forEach { address ->

            // Exclude new shipping and billing address label
            if (address.id.contains("new") && address.label.isNullOrEmpty())
                // Unlabelled "new" placeholder entries are left out of the filtered list.
                return@forEach

            // Activate if verified
            if (addressModel.id == address.id && addressModel.label == address.label) {
                // Both id and label must match, so entries that share an id but differ in label
                // stay unselected.
                address.setSelected(true)
            } else {
                address.setSelected(false)
            }

            // Add items
            parentFragment.filteredAddresses.add(address)
        }

        // Display addresses
        parentFragment.showAddressList(parentFragment.filteredAddresses)

        // Set data
        parentFragment.shippingAddressAdapter.setAddresses(parentFragment.filteredAddresses)
    }
}
