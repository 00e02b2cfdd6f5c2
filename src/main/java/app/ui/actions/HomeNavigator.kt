package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.HomeActivity

/**
 * Screen-transition helper that opens the catalog screen with the selected
 * category's name and identifier, used from the home activity.
 */
class HomeNavigator(val mContext: HomeActivity) {

    /**
     * Launches the catalog screen for the given category.
     *
     * @param name Title to display for the category.
     * @param id Identifier of the category to open.
     */
    fun openCatalog(name: String, id: String) {
        // Same extras as CatalogNavigator: "brand" is the literal "brand", title and id pass
        // through unchanged.
        mContext.startActivity(
            Intent(mContext, CatalogActivity::class.java).apply {
                putExtra("brand", "brand")
                putExtra("catalogTitle", name)
                putExtra("catalogId", id)
            }
        )
    }
}
