/*
 * Global-layout callback that sizes a divider in the profile dialog to match the on-screen
 * keyboard. The keyboard height is derived only when the dialog's context is one of three known
 * activities; any other context yields 0, which collapses the divider.
 */
package app.deals

import android.view.ViewTreeObserver
import app.util.AppUtils
import com.jalrivio.activities.MyOrdersActivity
import com.jalrivio.activities.OrderDetailsActivity
import com.jalrivio.activities.ProductDetailsActivity

class KeyboardHeightListener(val owner: ProfileDialogFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Space not covered by the host activity's root view is taken as the keyboard height
        val keyboardHeight: Int = when {
            owner.context is ProductDetailsActivity -> {
                AppUtils.getScreenHeight() - (owner.context as ProductDetailsActivity).mContentViewBinding.root.height
            }
            owner.context is OrderDetailsActivity -> {
                AppUtils.getScreenHeight() - (owner.context as OrderDetailsActivity).contentViewBinding.root.height
            }
            owner.context is MyOrdersActivity -> {
                AppUtils.getScreenHeight() - (owner.context as MyOrdersActivity).contentViewBinding.root.height
            }
            else -> 0
        }

        // Below 200 the gap is treated as no keyboard. With a 2000 screen and a 1400 root the gap
        // is 600, so the divider becomes 600; with a 1900 root the gap is 100, so it becomes 0.
        if (keyboardHeight < 200) {
            val value = owner.mContentViewBinding.dividerView.layoutParams
            value.height = 0
            owner.mContentViewBinding.dividerView.layoutParams = value
        } else {
            val value = owner.mContentViewBinding.dividerView.layoutParams
            value.height = keyboardHeight
            owner.mContentViewBinding.dividerView.layoutParams = value
        }
    }
}
