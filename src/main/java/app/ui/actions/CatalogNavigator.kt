package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.CatalogActivity

/**
 * Screen-transition helper that opens the catalog screen with the selected
 * category's name and identifier.
 */
class CatalogNavigator(val mContext: BaseActivity) {

    /**
     * Launches the catalog screen for the given category.
     *
     * @param name Title to display for the category.
     * @param id Identifier of the category to open.
     */
    fun navigateToCatalog(name: String, id: String) {
        // The "brand" extra is always the literal "brand"; the title and id are passed through
        // unchanged from the caller.
        val intent = Intent(mContext, CatalogActivity::class.java).apply {
            putExtra("brand", "brand")
            putExtra("catalogTitle", name)
            putExtra("catalogId", id)
        }
        mContext.startActivity(intent)
    }
}
