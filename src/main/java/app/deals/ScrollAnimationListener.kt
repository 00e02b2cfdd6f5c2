/*
 * Animates the cart sheet's checkout card as its scroll view scrolls.
 */
package app.deals

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView

// Hides the checkout button while scrolling down away from the bottom, shows it again otherwise.
internal class ScrollAnimationListener(private val cartBottomSheet: CartBottomSheet) : NestedScrollView.OnScrollChangeListener {

  override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    // The card hides when the scroll moves down or stays put and sits at least 100 above the
    // bottom. For example, with content 3000 high in a view 1000 high, any scrollY up to 1900
    // qualifies.
    if (scrollY - oldScrollY >= 0
        && scrollY <= cartBottomSheet.mContentViewBinding.scroll.getChildAt(
            0).height - cartBottomSheet.mContentViewBinding.scroll.height - 100) {
      cartBottomSheet.mContentViewBinding
          .card
          .animate()
          .alpha(0f)
          .translationY(
              cartBottomSheet.mContentViewBinding.card.height
                  .toFloat()
          )
          .interpolator = AccelerateInterpolator(1.4f)
    } else if (cartBottomSheet.mContentViewBinding.item!!.isCheckoutEnabled) {
      cartBottomSheet.mContentViewBinding
          .card
          .animate()
          .alpha(1f)
          .translationY(0f)
          .interpolator = DecelerateInterpolator(1.4f)
    }
  }
}
