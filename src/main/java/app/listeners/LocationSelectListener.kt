/*
 * Writes the reason at the selected spinner position into the RMA activity's search state.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import app.troubleshoot.TroubleshootData
import com.jalrivio.activities.RMAActivity

//
//	Stores the reason picked from the spinner in the view model
//

class LocationSelectListener(private val mActivity: RMAActivity, private val mLocations: TroubleshootData) : AdapterView.OnItemSelectedListener {
  override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
    // Position i indexes allReasons, so the spinner must list them in that order; a null search
    // state or reason field makes this do nothing.
    mActivity.mContentViewBinding.mSearchState?.reason?.set(mLocations.allReasons.get(i))
  }

  override fun onNothingSelected(adapterView: AdapterView<*>) {

  }

}
