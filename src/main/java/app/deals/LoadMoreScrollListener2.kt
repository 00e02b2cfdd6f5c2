/*
 * Scroll listener that asks the product media fragment for the next page of reviews. It does so
 * only while fewer reviews are loaded than the total and the end has not been reached.
 */
package app.deals

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LoadMoreScrollListener2 constructor(private val fragment: ProductMediaFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager

        // Assumes the list uses a LinearLayoutManager.
        val lastVisible = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        // Load the next page once one of the last few loaded items is visible
        if (!fragment.endReached!! && fragment.response!!.reviewList.size < fragment.response!!.totalCount) {
            // With 20 reviews loaded, this fires when the last visible position is 17, 18 or 19.
            if (lastVisible > fragment.response!!.reviewList.size - 4) {
                this.fragment.loadMore()
            }
        }
    }
}
