/*
 * Fills the search view with the given term and submits it at once, after logging the search.
 */
package app.ui.actions

import app.search.MaterialSearchView
import app.util.DebugLog

class SearchSubmitHandler(val mMaterialSearchView: MaterialSearchView) {
    fun submitSearch(tag: String) {
        DebugLog.log(" Searched Items")
        mMaterialSearchView.setQuery(tag, true)
    }
}
