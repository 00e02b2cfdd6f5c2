/*
 * Runs on each global layout pass of the login screen and sets the divider's height to the amount
 * the activity root falls short of the screen height.
 */
package app.deals

import android.view.ViewTreeObserver
import app.util.AppUtils
import com.jalrivio.activities.LoginAndSignUpActivity

// Sizes the spacer to the keyboard height while the keyboard is shown.
internal class KeyboardHeightListener3( private val loginFragment: LoginFragment) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    val heightDiff = (AppUtils.screenHeight -
        ( loginFragment.context as LoginAndSignUpActivity).mContentViewBinding.root.height)
    val divider = loginFragment.mContentViewBinding.divider
    // For example, a screen height of 2000 and a root height of 1950 give 50, which is under 200,
    // so the divider collapses to 0.
    if (heightDiff < 200)
    {
      val newParams = divider.layoutParams

      newParams.height = 0
      loginFragment.mContentViewBinding.divider.layoutParams= newParams
    }
    else {
      val newParams = divider.layoutParams
      newParams.height = heightDiff
      loginFragment.mContentViewBinding.divider.layoutParams = newParams
    }
  }
}
