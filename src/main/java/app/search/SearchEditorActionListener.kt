/*
 * Treats every editor action from the query field as a submit and always reports it as handled.
 */
package app.search

import android.view.KeyEvent
import android.widget.TextView

class SearchEditorActionListener(val search: MaterialSearchView) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        MaterialSearchView.onSubmitClick(search)
        return true
    }
}
