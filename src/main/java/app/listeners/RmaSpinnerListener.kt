/*
 * Copies the condition at the selected position in allConditions into the search state's condition
 * field. A null search state or condition skips the write, and positions must match allConditions
 * by index.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import app.troubleshoot.TroubleshootData
import com.jalrivio.activities.RMAActivity

class RmaSpinnerListener( private val activity: RMAActivity, private val options: TroubleshootData) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(arg0: AdapterView<*>, arg1: View, arg2: Int, arg3: Long) {

        activity.mContentViewBinding.mSearchState?.condition?.set(options.allConditions[arg2])
    }

    override fun onNothingSelected(arg0: AdapterView<*>) {
    }
}
