/*
 * Writes the selected spinner item's text into the form model's prefixValue on every selection.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.jalrivio.activities.AccountInfoActivity

class AccountInfoGenderListener(private val activity: AccountInfoActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(arg0: AdapterView<*>, arg1: View, arg2: Int, arg3: Long) {

        // The !! throws if formModel is null, and the text comes from selectedItem, not from arg2.
        activity.mContentViewBinding.formModel!!.prefixValue = arg0.selectedItem.toString()
    }

    override fun onNothingSelected(arg0: AdapterView<*>) {
    }
}
