/*
 * Pull-to-refresh handler for HomeFragment. When a network is available it fetches the home page
 * again, and otherwise it stops the spinner at once and shows an offline toast.
 */
package app.deals

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R

class HomeRefreshListener(private val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (NetworkUtils.isNetworkAvailable(fragment.activity!!)) fragment.fetchHomePage() else {
            fragment.mContentViewBinding.swipeRefreshLayout.isRefreshing = false
            ToastUtils.show(fragment.activity!!, fragment.getString(R.string.you_are_offline))
        }
    }
}
