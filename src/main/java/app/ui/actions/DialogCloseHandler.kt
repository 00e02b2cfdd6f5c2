/*
 * Handles a close click by dismissing an open sheet or, when none is found, finishing the
 * activity.
 */
package app.ui.actions

import android.app.Activity
import android.view.View
import app.deals.CartBottomSheet
import app.deals.OverlayDialogFragment
import com.jalrivio.activities.BaseActivity

class DialogCloseHandler(val closeWithResult: Int) {

    fun onCancelClick(view: View) {
        // A view whose context is not a BaseActivity is ignored.
        if (view.context is BaseActivity) {
            val context: BaseActivity = view.context as BaseActivity
            val fragment =
                context.supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.simpleName)
            val fragment2 =
                context.supportFragmentManager.findFragmentByTag(OverlayDialogFragment::class.java.simpleName)

            // The cart sheet wins over the overlay dialog when both are found by their class-name
            // tags. A nonzero closeWithResult sets RESULT_OK before finishing: for example, 1
            // returns OK, while 0 keeps the default result.
            if (fragment is CartBottomSheet) {
                fragment.dismiss()
            } else if (fragment2 is OverlayDialogFragment) {
                fragment2.dismiss()
            } else if (closeWithResult != 0) {
                context.setResult(Activity.RESULT_OK)
                context.finish()
            } else {
                context.finish()
            }
        }
    }
}
