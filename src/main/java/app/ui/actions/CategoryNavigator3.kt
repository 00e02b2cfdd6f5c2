package app.ui.actions

import android.content.Context
import android.content.Intent
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.SubCategoryActivity

/**
 * Opens a category tapped in the search view's category list: categories with children open the
 * subcategory screen, leaf categories the catalog, with the same extras as CategoryNavigator.
 */
class CategoryNavigator3(val mContext: Context) {
    fun openCategory(name: String, id: String, hasChildren: Boolean) {
        val intent = if (hasChildren) {
            Intent(mContext, SubCategoryActivity::class.java)
        } else {
            Intent(mContext, CatalogActivity::class.java)
        }
        intent.putExtra("catalogType", "category")
        intent.putExtra("catalogTitle", name)
        intent.putExtra("catalogId", id)
        mContext.startActivity(intent)
    }
}
