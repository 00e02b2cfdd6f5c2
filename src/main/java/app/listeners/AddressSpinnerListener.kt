/*
 * Copies the city picked in a spinner into the form data held by the activity binding.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import app.cart.CityOption
import com.jalrivio.activities.AddEditAddressActivity

//
//	Item selected for address
//
class AddressSpinnerListener(private val mActivity: AddEditAddressActivity, private val mCity: ArrayList<CityOption>) : AdapterView.OnItemSelectedListener {
  override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
    // Position i indexes mCity directly, so the adapter must list cities in the same order; a null
    // mFormData throws here.
    mActivity.binding.mFormData!!.addressData.city = mCity[i].value.toString()
  }

  override fun onNothingSelected(adapterView: AdapterView<*>) {

  }

}
