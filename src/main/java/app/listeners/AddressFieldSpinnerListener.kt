/*
 * Stores the picked spinner item's text as the address suffix in the activity's form data.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.jalrivio.activities.AddEditAddressActivity

internal class AddressFieldSpinnerListener(val activity: AddEditAddressActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        activity.binding.mFormData!!.addressData.suffix = parent.selectedItem.toString()
    }

    /**
     * A cleared selection leaves the suffix unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
