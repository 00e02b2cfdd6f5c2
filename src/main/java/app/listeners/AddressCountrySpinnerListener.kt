package app.listeners

import android.view.View
import android.widget.AdapterView
import app.cart.Region
import com.jalrivio.activities.AddEditAddressActivity

/**
 * Stores the picked region's id and name on the address being edited and clears the free-text
 * region field.
 */
internal class AddressCountrySpinnerListener(val activity: AddEditAddressActivity,
                                             val regions: ArrayList<Region>)
    : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // position indexes regions directly, so the spinner's adapter must list the same regions
        // in the same order.
        activity.binding.mFormData!!.addressData.regionId = regions[position].regionId
        activity.binding.mFormData!!.addressData.regionName = regions[position].name
        // A picked region replaces any region text typed earlier.
        activity.binding.mFormData!!.addressData.region = ""
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
