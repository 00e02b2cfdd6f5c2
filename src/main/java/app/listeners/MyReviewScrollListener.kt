/*
 * Requests more reviews when a scroll state change finds the last visible row among the final two
 * loaded items and the total count not yet reached.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.MyReviewListActivity

class MyReviewScrollListener(private val activity: MyReviewListActivity)
    : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // selectedFlag must be false. With 20 of 40 reviews loaded, positions 18 and 19 pass
        // position > 17.
        if (!activity.contentViewBinding.selectedFlag!! && activity.contentViewBinding.listModel!!.reviewList.size < activity.contentViewBinding.listModel!!.totalCount && lastVisibleItemPosition > activity.contentViewBinding.listModel!!.reviewList.size - 3) {
            activity.loadMore()
        }
    }
}
