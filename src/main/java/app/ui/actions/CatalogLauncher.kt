/*
 * Opens the catalog screen for one category from a BaseActivity, passing its title and id as
 * extras, with the catalog type fixed to category.
 */
package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.CatalogActivity

class CatalogLauncher(@JvmField val mContext: BaseActivity) {

    fun openCatalog(name: String, id: String) {
        val intent = Intent(mContext, CatalogActivity::class.java)
        intent.putExtra("catalogType", "category")
        intent.putExtra("catalogTitle", name)
        intent.putExtra("catalogId", id)
        mContext.startActivity(intent)
    }
}
