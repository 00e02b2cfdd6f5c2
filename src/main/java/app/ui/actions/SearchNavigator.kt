/*
 * Opens the catalog screen in search mode, using the search term as both the title and the catalog
 * id.
 */
package app.ui.actions

import android.content.Intent
import android.view.View
import com.jalrivio.activities.CatalogActivity

class SearchNavigator {

    fun openSearchResults(view: View, term: String) {
        val intent = Intent(view.context, CatalogActivity::class.java)
        intent.putExtra("catalogType", "search")
        intent.putExtra("catalogTitle", term)
        intent.putExtra("catalogId", term)
        view.context.startActivity(intent)
    }
}
