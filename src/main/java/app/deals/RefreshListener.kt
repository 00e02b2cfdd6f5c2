/*
 * Swipe-to-refresh handler for the wish list. When online it resets paging to the first page and
 * reloads; when offline it stops the spinner and shows a toast.
 */
package app.deals

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R

class RefreshListener(val fragment: WishListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (NetworkUtils.isNetworkAvailable(fragment.activity!!)) {
            fragment.page = 1
            fragment.hideEmptyState()
            fragment.loadCachedWishList()
        } else {
            // Without this reset the spinner would keep turning, because no load is started to
            // clear it.
            fragment.mContentViewBinding.refreshLayout.isRefreshing = false
            ToastUtils.show(fragment.activity!!, fragment.getString(R.string.you_are_offline))
        }
    }
}
