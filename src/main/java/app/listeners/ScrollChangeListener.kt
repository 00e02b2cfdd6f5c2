/*
 * Slides the advanced search button in or out as the form scrolls. It appears on upward scrolls or
 * near the bottom and hides otherwise.
 */
package app.listeners

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView
import com.jalrivio.activities.AdvancedSearchActivity

class ScrollChangeListener(private val activity: AdvancedSearchActivity)
    : NestedScrollView.OnScrollChangeListener {
    /**
     * Near the bottom means within 100 px of the maximum scroll. With content 2000 px tall in an
     * 800 px view the maximum is 1200, so scrollY above 1100 shows the button.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // show the search button when scrolling up or close to the bottom
        if (scrollY - oldScrollY < 0 || scrollY > activity.contentViewBinding.scrollView.getChildAt(0).height
                - activity.contentViewBinding.scrollView.height - 100) {
            activity.contentViewBinding.searchButton.animate().alpha(1f).translationY(0f).interpolator = DecelerateInterpolator(1.4f)
            // Returning here keeps the hide animation below from replacing the show animation.
            return
        }
        // Hiding fades the button out and moves it down by its own height.
        activity.contentViewBinding.searchButton.animate().alpha(0f).translationY(activity.contentViewBinding.searchButton.height.toFloat()).interpolator = AccelerateInterpolator(1.4f)
    }
}
