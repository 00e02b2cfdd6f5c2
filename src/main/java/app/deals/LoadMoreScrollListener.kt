/*
 * Scroll listener that asks the wish list fragment for another page when scrolling settles near
 * the end of the list.
 */
package app.deals

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(private val presenter: WishListFragment):
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The cast throws if the list uses any other layout manager.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastIndex = linearLayoutManager.findLastVisibleItemPosition()
        // Fetch the next page when not already loading, more items remain and the end is near
        if (!presenter.mContentViewBinding.mLoading!!) {
            if (presenter.mContentViewBinding.mWishlist!!.wishList.size < presenter.mContentViewBinding.mWishlist!!.totalCount) {
                // With 20 loaded items the test is lastIndex > 17, so a last visible index of 18
                // or 19 triggers a fetch.
                if (lastIndex > presenter.mContentViewBinding.mWishlist!!.wishList.size - 3) {
                    presenter.fetchWishList()
                }
            }
        }
    }
}
