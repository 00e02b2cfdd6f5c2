/*
 * Sets bottomLayout's visibility once when run. For an available product the bar is shown when
 * footerLayout is off screen or only partly visible, and hidden when the footer is fully visible.
 * An unavailable product always hides it.
 */
package app.listeners

import android.graphics.Rect
import android.view.View
import com.jalrivio.activities.ProductDetailsActivity

class ProductBuyLayoutVisibilityTask(private val activity: ProductDetailsActivity, private val bounds: Rect) :
    Runnable {

    override fun run() {
        if (activity.mContentViewBinding.viewState!!.available) {
            // A false result means no part of the footer is on screen.
            if (!activity.mContentViewBinding.footerLayout
                    .getGlobalVisibleRect(bounds)
            ) {
                activity.mContentViewBinding.bottomLayout
                    .visibility = View.VISIBLE
                return
            }
            // A visible height or width smaller than the view's own means the footer is clipped,
            // for example 120 of 200 px showing.
            if (activity.mContentViewBinding.footerLayout
                    .height != bounds.height()
            ) {
                activity.mContentViewBinding.bottomLayout
                    .visibility = View.VISIBLE
                return
            }
            if (activity.mContentViewBinding.footerLayout
                    .width != bounds.width()
            ) {
                activity.mContentViewBinding.bottomLayout
                    .visibility = View.VISIBLE
                return
            }
        }
        activity.mContentViewBinding.bottomLayout.visibility = View.GONE
    }
}
