package app.listeners

import android.view.View
import android.widget.AdapterView
import com.jalrivio.activities.AddEditAddressActivity

/**
 * Spinner position indexes countryData directly, so the adapter must list countries in that same
 * order.
 */
internal class AddressStateSpinnerListener(val activity: AddEditAddressActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        activity.binding.model!!.addressData.setCountryId(activity.binding.model!!.countryData[position].id)
        activity.binding.model!!.addressData.setCountryName(activity.binding.model!!.countryData[position].name)
        val model = activity.binding.model!!
        // A state is required when choosing one is allowed or the picked country demands a region.
        model.stateRequired = activity.binding.model!!.allowToChooseState || activity.binding.model!!.countryData[position].regionRequired
        // let the bound views pick up the changed state flag
        model.notifyPropertyChanged(47)
        // Drop any region picked for the previous country before offering the new list.
        activity.binding.model!!.addressData.regionId = 0
        when {
            activity.binding.model!!.countryData[position].regions.size > 0 -> {
                activity.binding.model!!.setRegionsVisible(true)
                AddEditAddressActivity.populateRegions(activity, activity.binding.model!!.countryData[position].regions)
            }
            else -> {
                // This country has no regions, so every region field is cleared and the picker
                // hidden.
                activity.binding.model!!.addressData.setRegion("")
                activity.binding.model!!.addressData.regionName = ""
                activity.binding.model!!.addressData.regionId = 0
                activity.binding.model!!.setRegionsVisible(false)

            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
