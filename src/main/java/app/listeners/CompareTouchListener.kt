/*
 * Records the tag of the list whose touch began in headerIndex, which CompareScrollListener reads
 * to choose the list that leads scrolling.
 */
package app.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.CompareProductsActivity

class CompareTouchListener(
    private val activity: CompareProductsActivity) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Remember which list the user is touching
        val index = rv.tag as Int
        activity.headerIndex = index
        // Returning false leaves the event with the list, so normal scrolling and item clicks
        // still work.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { }
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
