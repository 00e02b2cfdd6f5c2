/*
 * Opens a category listing from a context, choosing the subcategory screen or the catalog screen
 * by a flag; both screens receive the same three extras.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.SubCategoryActivity

class CatalogNavigator3(private val mContext: Context) {

    fun openCatalog(isSubCategory: Boolean, name: String, id: String) {
        // For example, true starts SubCategoryActivity and false starts CatalogActivity.
        val intent: Intent = if (isSubCategory) Intent(mContext, SubCategoryActivity::class.java) else Intent(mContext, CatalogActivity::class.java)
        intent.putExtra("catalogType", "category")
        intent.putExtra("catalogTitle", name)
        intent.putExtra("catalogId", id)
        mContext.startActivity(intent)
    }
}
