/*
 * Stores the selected city option's value, as a string, into the form model's city field.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import app.cart.CityOption
import com.jalrivio.activities.AddAddressActivity

class AddAddressSpinnerListener( private val activity: AddAddressActivity, private val items: ArrayList<CityOption>) : AdapterView.OnItemSelectedListener {

    /**
     * items must match the spinner's entries by index. A null formModel or city skips the write,
     * and arg1 may be null here.
     */
    override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, arg2: Int, arg3: Long) {

    //change value
    activity.mContentViewBinding.formModel?.city?.set(items[arg2].value.toString())
    }

    override fun onNothingSelected(arg0: AdapterView<*>) {
    }
}
