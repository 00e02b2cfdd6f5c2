/*
 * Fragment version of category navigation. Categories with children open the subcategory screen
 * and others open the catalog, each carrying type, title and id extras.
 */
package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.SubCategoryActivity
import app.deals.CategoriesFragment
import app.model.parcel.Category

class FragmentCategoryNavigator(private val mFragmentContext: CategoriesFragment) {
    fun openCategory(categoryData: Category) {
        val intent = if (categoryData.hasChildren) {
            Intent(mFragmentContext.context, SubCategoryActivity::class.java)
        } else {
            Intent(mFragmentContext.context, CatalogActivity::class.java)
        }
        intent.putExtra("catalogType", "category")
        intent.putExtra("catalogTitle", categoryData.name)
        intent.putExtra("catalogId", categoryData.id)
        // If the fragment is detached, activity is null and the tap is silently dropped.
        mFragmentContext.activity?.startActivity(intent)
    }
}
