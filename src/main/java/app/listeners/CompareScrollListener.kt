/*
 * Keeps the compare lists scrolled together, using the headerIndex that CompareTouchListener
 * records on touch.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.CompareProductsActivity

class CompareScrollListener(
    private val activity: CompareProductsActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val index = rv.tag as Int
        // Only the list being touched mirrors its scroll onto the other lists
        if (index == activity.headerIndex) {
            // Lists are tagged 0 to items.size + 1, so 3 items give 5 lists. The scrollBy calls
            // raise onScrolled on the other lists too, but their tags differ from headerIndex, so
            // they do not echo the scroll back.
            for (i in 0 until activity.binding.recyclerAdapterItem!!.items.size + 2) {
                if (i != index) activity.binding.contentLayout.findViewWithTag<RecyclerView>(i).scrollBy(dx, dy)
            }
        }
    }
}
