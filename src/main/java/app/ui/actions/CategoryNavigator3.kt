/*
 * Builds and starts the catalog screen for a category picked in the MaterialSearchView, using the
 * view's own context to create the intent and launch it.
 */
package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.SubCategoryActivity
import app.search.MaterialSearchView

class CategoryNavigator3(val mMaterialSearchView: MaterialSearchView) {
    fun openCategory(name: String, id: String, subCategory: Boolean) {
        // Sub-category entries open SubCategoryActivity and the rest open CatalogActivity. Both
        // receive the same category extras.
        val intent: Intent = if (subCategory) Intent(mMaterialSearchView.context, SubCategoryActivity::class.java)
        else Intent(mMaterialSearchView.context, CatalogActivity::class.java)
        // These extra keys and the literal "category" must match what CatalogActivity and
        // SubCategoryActivity read.
        intent.putExtra("catalogType", "category")
        intent.putExtra("catalogTitle", name)
        intent.putExtra("catalogId", id)
        mMaterialSearchView.context.startActivity(intent)
    }
}
