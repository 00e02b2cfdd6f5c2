/*
 * Turns a tapped catalog entry into a screen launch. navigate picks the target activity from
 * categoryType and copies the name and id into intent extras under that screen's keys. Category
 * and brand entries open CatalogActivity. Product entries open ProductDetailsActivity, the only
 * branch that also passes the dominant color.
 */
package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.ProductDetailsActivity

class CatalogNavigator2(val activity: BaseActivity) {

    fun navigate(
        categoryType: String, catalogName: String, id: String, productDominantColor: String
    ) {
        // Matching is exact and case-sensitive, and there is no else branch, so a type such as
        // "Category" or "" launches nothing and returns silently.
        when (categoryType) {
            "category" -> {
                val intent = Intent(activity, CatalogActivity::class.java)
                intent.putExtra("catalogType", "category")
                intent.putExtra("catalogTitle", catalogName)
                intent.putExtra("catalogId", id)
                activity.startActivity(intent)
            }
            "product" -> {
                val intent = Intent(activity, ProductDetailsActivity::class.java)
                intent.putExtra("productDominantColor", productDominantColor)
                // The entry's label travels as productName here, so the details screen reads it
                // under that key rather than catalogTitle.
                intent.putExtra("productName", catalogName)
                intent.putExtra("productId", id)
                activity.startActivity(intent)
            }
            "category" -> {
                val intent = Intent(activity, CatalogActivity::class.java)
                intent.putExtra("catalogType", "category")
                intent.putExtra("catalogTitle", catalogName)
                intent.putExtra("catalogId", id)
                activity.startActivity(intent)
            }
            "brand" -> {
                val intent = Intent(activity, CatalogActivity::class.java)
                // Brand entries carry "brand" as a marker extra in place of "catalogType", with
                // the same title and id keys as categories.
                intent.putExtra("brand", "brand")
                intent.putExtra("catalogTitle", catalogName)
                intent.putExtra("catalogId", id)
                activity.startActivity(intent)
            }
        }
    }
}
