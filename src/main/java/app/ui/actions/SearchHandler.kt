/*
 * Passes a query to the activity-wide search listener, then has the search view reload its recent
 * searches.
 */
package app.ui.actions

import app.search.MaterialSearchView
import com.jalrivio.activities.BaseActivity

class SearchHandler(val searchView: MaterialSearchView) {

    fun search(value: String) {
        BaseActivity.getSearchListener().onSearch(value)
        searchView.loadRecentSearches()
    }
}
