/*
 * Shows or hides ShippingInfoFragment's continue button as its scroll view moves.
 */
package app.deals

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView

class ScrollAnimationListener2(private val fragment: ShippingInfoFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The button fades in and slides back when scrolling up or within 100 px of the bottom.
        // For example, content 2000 tall in a view 1200 tall shows it past scrollY 700. Otherwise
        // it fades out and slides down by its own height.
        if (scrollY - oldScrollY < 0 || scrollY > fragment.mContentViewBinding.scrollView.getChildAt(0).height - fragment.mContentViewBinding.scrollView.height - 100) {
            fragment.mContentViewBinding.continueButton.animate().alpha(1f).translationY(0f).interpolator = DecelerateInterpolator(1.4f)
        } else {
            fragment.mContentViewBinding.continueButton.animate().alpha(0f).translationY(fragment.mContentViewBinding.continueButton.height.toFloat()).interpolator = AccelerateInterpolator(1.4f)
        }
    }
}
