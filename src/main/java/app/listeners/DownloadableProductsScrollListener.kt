/*
 * Loads the next batch of downloads when scrolling stops near the end of the list. Three
 * conditions must all hold. Binding selected must be false, which the subscriber sets after each
 * response. The list must hold fewer items than totalCount. The last visible position must reach
 * the last two items.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.MyDownloadableProductsActivity

internal class DownloadableProductsScrollListener(val activity: MyDownloadableProductsActivity) :
        RecyclerView.OnScrollListener() {
    /**
     * Runs on each scroll state change, not on every scrolled pixel.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val linearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
        val pastVisibleItems = linearLayoutManager.findLastVisibleItemPosition()
        when {
            !activity.binding.selected!! -> when {
                activity.binding.tracker!!.downloadsList.size <
                        activity.binding.tracker!!.totalCount ->
                    when {
                        // Example: with 20 items held the limit is 17, so last visible positions
                        // 18 or 19 trigger a load.
                        pastVisibleItems > activity.binding.tracker!!.downloadsList.size - 3 ->
                            activity.loadDownloads()
                        else -> {
                        }
                    }
            }
            else -> {
            }
        }
    }
}
