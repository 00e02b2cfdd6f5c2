/*
 * Dialog OK handler that dismisses the dialog, then reports RESULT_OK and finishes the activity of
 * the observer's controller.
 */
package app.ui.actions

import android.app.Activity
import android.app.Dialog
import android.view.View

class DismissAndFinishListener(
    val host: LoginObserver,
    val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        host.parent.activity.setResult(Activity.RESULT_OK)
        host.parent.activity.finish()
    }
}
