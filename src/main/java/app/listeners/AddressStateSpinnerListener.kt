/*
 * Handles a pick in the country list. It copies the chosen country's id and name into the address
 * and recomputes whether a state field is shown. When the country really changed, it also drops
 * the region id and refills the cities. A country with states fills the region picker. Otherwise
 * every region field is cleared.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.jalrivio.activities.AddEditAddressActivity

internal class AddressStateSpinnerListener(val activity: AddEditAddressActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Compared before countryId is overwritten, so picking the same country again keeps the
        // stored region id and skips the city reload.
        val countryChanged = activity.binding.mFormData!!.addressData.countryId != activity.binding.mFormData!!.countryData[position].countryId
        // position indexes countryData, so the spinner must list countries in that order.
        activity.binding.mFormData!!.addressData.countryId = activity.binding.mFormData!!.countryData[position].countryId
        activity.binding.mFormData!!.addressData.countryName = activity.binding.mFormData!!.countryData[position].countryName
        val model = activity.binding.mFormData!!
        // The field shows if the form allows choosing a state or the country requires one; e.g.
        // false and true gives true.
        model.stateFlag = activity.binding.mFormData!!.allowToChooseState || activity.binding.mFormData!!.countryData[position].stateRequired
        // let the bound views pick up the changed state flag
        model.notifyPropertyChanged(app.BR.stateRequired)
        // A region id from the earlier country is dropped before cities and regions are refilled.
        if (countryChanged) activity.binding.mFormData!!.addressData.regionId = 0
        // The city picker lists the cities of one country only.
        if (countryChanged) AddEditAddressActivity.populateCities(activity)
        when {
            activity.binding.mFormData!!.countryData[position].states.size > 0 -> {
                // stateChanged records that the current country offers a region list.
                activity.binding.mFormData!!.stateChanged = true
                AddEditAddressActivity.populateRegions(activity, activity.binding.mFormData!!.countryData[position].states)
            }
            else -> {
                // With no states, all three region fields are blanked so no region from an earlier
                // country remains.
                activity.binding.mFormData!!.addressData.region = ""
                activity.binding.mFormData!!.addressData.regionName = ""
                activity.binding.mFormData!!.addressData.regionId = 0
                activity.binding.mFormData!!.stateChanged = false

            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
