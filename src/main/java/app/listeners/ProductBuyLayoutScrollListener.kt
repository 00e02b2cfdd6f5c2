/*
 * Decides on every scroll whether bottomLayout is shown. It is hidden when the product is not
 * available, when footerLayout is fully visible on screen, or when the scroll offset has passed
 * the footer's y position. Otherwise it is shown.
 */
package app.listeners

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import com.jalrivio.activities.ProductDetailsActivity

/**
 * bounds is overwritten on each scroll event by getGlobalVisibleRect.
 */
class ProductBuyLayoutScrollListener(private val activity: ProductDetailsActivity, private val bounds: Rect) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // viewState must be set. An unavailable product falls through to the final GONE.
        if (activity.mContentViewBinding.viewState!!.available) {
            // bounds receives the on-screen part of the footer, so matching height and width means
            // no part of it is clipped.
            if (activity.mContentViewBinding.footerLayout
                    .getGlobalVisibleRect(bounds)
            ) {
                if (activity.mContentViewBinding.footerLayout
                        .height == bounds.height()
                ) {
                    if (activity.mContentViewBinding.footerLayout
                            .width == bounds.width()
                    ) {
                        activity.mContentViewBinding.bottomLayout
                            .visibility = View.GONE
                        return
                    }
                }
            }
            // This compares the scroll offset with the footer's top in its parent. For example,
            // scrollY 900 with a footer y of 850 hides the bar, while scrollY 800 shows it.
            if (scrollY.toFloat() > activity.mContentViewBinding.footerLayout
                    .y
            ) {
                activity.mContentViewBinding.bottomLayout
                    .visibility = View.GONE
                return
            } else {
                activity.mContentViewBinding.bottomLayout
                    .visibility = View.VISIBLE
                return
            }
        }
        activity.mContentViewBinding.bottomLayout.visibility = View.GONE
    }
}
