/*
 * Runs the brand search when the keyboard action key is pressed, filtering the adapter by the
 * trimmed input and then hiding the keyboard.
 */
package app.listeners

import android.view.KeyEvent
import android.widget.Filter
import android.widget.TextView
import app.util.AppUtils
import com.jalrivio.activities.BrandActivity

class BrandEditorActionListener(private val activity: BrandActivity)
    : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val filter: Filter = activity.mAdapter.getFilter()
        filter.filter(activity.mContentViewBinding.mSearchInput.text.toString().trim())
        AppUtils.hideKeyboardFromView(activity.mContentViewBinding.root)
        // Returning true marks every action id as handled, so the editor does no default handling
        // of it.
        return true
    }
}
