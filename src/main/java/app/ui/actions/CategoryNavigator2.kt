/*
 * Opens SubCategoryActivity for a home-screen category with type "category", its title and its id;
 * the fragment must be attached, since its activity is the intent's context.
 */
package app.ui.actions

import android.content.Intent
import app.deals.HomeFragment
import com.jalrivio.activities.SubCategoryActivity

class CategoryNavigator2(val fragment: HomeFragment) {

    fun openSubCategory(catalogTitle: String, catalogId: String) {
        val intent = Intent(fragment.activity, SubCategoryActivity::class.java)
        intent.putExtra("catalogType", "category")
        intent.putExtra("catalogTitle", catalogTitle)
        intent.putExtra("catalogId", catalogId)
        fragment.startActivity(intent)
    }
}
