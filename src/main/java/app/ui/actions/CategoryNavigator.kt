/*
 * Opens a tapped category from the home screen. A category with children opens the subcategory
 * screen; one without opens the catalog.
 */
package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.SubCategoryActivity
import app.model.parcel.Category

class CategoryNavigator(val mContext: HomeActivity) {
    fun openCategory(categoryData: Category) {
        val intent = if (categoryData.hasChildren) {
            Intent(mContext, SubCategoryActivity::class.java)
        } else {
            Intent(mContext, CatalogActivity::class.java)
        }
        // Both target screens get the same three extras: type, title and id.
        intent.putExtra("catalogType", "category")
        intent.putExtra("catalogTitle", categoryData.name)
        intent.putExtra("catalogId", categoryData.id)
        mContext.startActivity(intent)
    }
}
