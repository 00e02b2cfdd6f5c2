/*
 * Loads the next catalog page when scrolling settles near the end of the list, no load is blocked
 * by the flag, and not all products are held yet.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.CatalogActivity

class CatalogScrollListener(private val activity: CatalogActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The cast requires a LinearLayoutManager.
        val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // With 20 of 50 products held, 20 - 4 = 16, so a last visible position of 17, 18 or 19
        // triggers a load. The !! calls throw if the binding values are unset.
        if (!activity.contentViewBinding.mHasProducts!!
                && activity.contentViewBinding.mProductsViewModel!!.products.size < activity.contentViewBinding.mProductsViewModel!!.totalCount
                && lastVisibleItemPosition > activity.contentViewBinding.mProductsViewModel!!.products.size - 4)
        {
            activity.loadProducts()
        }
    }

}
