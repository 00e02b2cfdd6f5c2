package app.deals

import android.view.ViewTreeObserver
import app.util.AppUtils
import com.jalrivio.activities.LoginAndSignUpActivity
import com.jalrivio.activities.OrderPlacedActivity

internal class KeyboardHeightListener2(val owner: HelpDialogFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // r is the height the root view lost against the screen. For example, a 2000 px screen
        // with a 1200 px root gives an 800 px spacer.
        val r: Int
        if (owner.context is LoginAndSignUpActivity) {
            r = (AppUtils.getScreenHeight() - (owner.context as LoginAndSignUpActivity).mContentViewBinding.root.height)
        } else {
            r = (AppUtils.getScreenHeight() - (owner.context as OrderPlacedActivity).contentViewBinding.root.height)
        }

        // Gaps under 200 px are treated as no keyboard, such as system bars, and the spacer
        // collapses.
        if (r < 200) {
            owner.mContentViewBinding.divider.layoutParams.apply {
                height = 0
                // Assigning layoutParams back triggers a new layout pass with the changed height.
                owner.mContentViewBinding.divider.layoutParams = this
            }
        } else {
            owner.mContentViewBinding.divider.layoutParams.apply {
                height = r
                owner.mContentViewBinding.divider.layoutParams = this
            }
        }
    }
}
