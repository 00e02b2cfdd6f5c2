/*
 * Copies the text of the picked spinner item into the address prefix of the activity's bound form
 * data.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.jalrivio.activities.AddEditAddressActivity

internal class AddressCitySpinnerListener(val activity: AddEditAddressActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // mFormData must already be set on the binding, or the !! throws on the first selection.
        activity.binding.mFormData!!.addressData.prefix = parent.selectedItem.toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
