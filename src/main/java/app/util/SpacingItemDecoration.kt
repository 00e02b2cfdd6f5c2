/*
 * Adds horizontal spacing to every RecyclerView item and puts 20 extra pixels on the outer edge of
 * the first and last items.
 */
package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when {
            parent.getChildAdapterPosition(view) == 0 -> {
                // For the "ar" language setting the extra space moves to the other side: with
                // spacing 8 the first item gets left 8 and right 28, and otherwise left 28 and
                // right 8.
                if (Preferences.getLanguage(view.context) == "ar") {
                    outRect.left = spacing
                    outRect.right = spacing + 20
                } else {
                    outRect.left = spacing + 20
                    outRect.right = spacing
                }
            }

            // With a single item, position 0 matches the first branch, so this branch never
            // applies to it.
            parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 -> {
                if (Preferences.getLanguage(view.context) == "ar") {
                    outRect.left = spacing + 20
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                    outRect.right = spacing + 20
                }
            }

            else -> {
                outRect.right = spacing
                outRect.left = spacing
            }
        }
    }
}
