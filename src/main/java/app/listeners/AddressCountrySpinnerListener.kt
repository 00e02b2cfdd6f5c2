package app.listeners

import android.view.View
import android.widget.AdapterView
import app.cart.Region
import com.jalrivio.activities.AddEditAddressActivity

internal class AddressCountrySpinnerListener(val activity: AddEditAddressActivity,
                                             val regions: ArrayList<Region>)
    : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Position indexes the regions list given at construction, so the spinner must show
        // exactly that list.
        activity.binding.model!!.addressData.regionId = regions[position].regionId
        activity.binding.model!!.addressData.setRegionName(regions[position].name)
        // A region chosen from the list replaces any typed region text.
        activity.binding.model!!.addressData.setRegion("")
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
