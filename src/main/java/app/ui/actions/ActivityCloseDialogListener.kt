/*
 * Click handler for a view inside a dialog: it dismisses the dialog, then finishes the activity
 * reached through owner.owner after setting RESULT_OK, so the starting activity receives that
 * result.
 */
package app.ui.actions

import android.app.Activity
import android.app.Dialog
import android.view.View

internal class ActivityCloseDialogListener(val owner: ReminderDialogObserver, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        owner.owner.activity.setResult(Activity.RESULT_OK)
        owner.owner.activity.finish()
    }
}
