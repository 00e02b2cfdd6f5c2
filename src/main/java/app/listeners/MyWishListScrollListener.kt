/*
 * Reloads the wishlist while mLoading is false, fewer items than totalCount are held, and the last
 * visible row is among the final two.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.MyWishListActivity

class MyWishListScrollListener(private val activity: MyWishListActivity)
    : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // With 10 of 25 items loaded, positions 8 and 9 pass position > 7. The !! calls throw if
        // the binding values are unset.
        if (!activity.contentViewBinding.mLoading!! && activity.contentViewBinding.mWishlist!!.wishList.size < activity.contentViewBinding.mWishlist!!.totalCount && lastVisibleItemPosition > activity.contentViewBinding.mWishlist!!.wishList.size - 3) {
            activity.reloadWishlist()
        }
    }
}
