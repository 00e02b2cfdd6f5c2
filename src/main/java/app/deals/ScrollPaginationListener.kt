/*
 * On each scroll state change, calls loadProducts while fewer products are loaded than totalCount
 * and the last visible row lies within the final four loaded items; the RecyclerView must use a
 * LinearLayoutManager.
 */
package app.deals

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollPaginationListener(dealsFragment: DealsFragment) : RecyclerView.OnScrollListener() {
    val owner: DealsFragment = dealsFragment

    override fun onScrollStateChanged(
            recyclerView : RecyclerView,
            newState : Int,
    ) {
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        if (!owner.contentViewBinding.listFragmentBinding!!) {
            val products = owner.contentViewBinding.fragmentListBinding!!.products
            if (products.size < owner.contentViewBinding.fragmentListBinding!!.totalCount) {
                val visibleThreshold: Int = 4
                // With 20 products loaded, 20 - 4 = 16, so item 17 or later must be the last
                // visible one.
                if (lastVisibleItem > (owner.contentViewBinding.fragmentListBinding!!.products.size - visibleThreshold)) {
                    owner.loadProducts()
                }
            }
        }
    }
}
