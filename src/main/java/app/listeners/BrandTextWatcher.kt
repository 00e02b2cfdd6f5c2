/*
 * Refilters the brand adapter on every text change, passing the raw untrimmed text. The editor
 * action listener filters the trimmed text instead.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import com.jalrivio.activities.BrandActivity

class BrandTextWatcher(private val activity: BrandActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Both empty callbacks are required by TextWatcher, and only this one does any work.
        activity.mAdapter.getFilter().filter(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
