/*
 * Writes the resolution at the selected spinner position into the RMA activity's search state.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import app.troubleshoot.TroubleshootData
import com.jalrivio.activities.RMAActivity

//
//	Stores the resolution picked from the spinner in the view model
//
class CountrySelectListener(private val mActivity: RMAActivity, private val mCountries: TroubleshootData) : AdapterView.OnItemSelectedListener {
  override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
    // Position i indexes allResolutions, so the spinner must list them in that order; a null
    // search state or resolution field makes this do nothing.
    mActivity.mContentViewBinding.mSearchState?.resolution?.set(mCountries.allResolutions.get(i))
  }

  override fun onNothingSelected(adapterView: AdapterView<*>) {

  }

}
