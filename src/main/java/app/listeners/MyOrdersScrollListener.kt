/*
 * Asks MyOrdersActivity for another page of orders when a scroll state change finds the end of the
 * loaded list in view.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.MyOrdersActivity

class MyOrdersScrollListener(private val activity: MyOrdersActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisiblePositon = layoutManager.findLastVisibleItemPosition()
        // Loads only when mSelected is false and fewer than totalCount orders are held. The last
        // visible position must also exceed size minus 3: with 20 orders loaded, position 18 or 19
        // triggers.
        if (!activity.contentViewBinding.mSelected!!
            && activity.contentViewBinding.mToolbarTitle!!.orderList.size < activity.contentViewBinding.mToolbarTitle!!.totalCount
            && lastVisiblePositon > activity.contentViewBinding.mToolbarTitle!!.orderList.size - 3
        ) {
            activity.loadMoreOrders()
        }
    }
}
