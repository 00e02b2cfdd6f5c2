package app.ui.actions

import android.app.Activity
import android.app.Dialog
import android.view.View

class ActivityCloseDialogListener(val owner: DosesReminderUpdateObserver, val dialog: Dialog) : View.OnClickListener {
    /**
     * Dismisses the dialog, then finishes the activity with RESULT_OK for its caller.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
        owner.presenter.activity.setResult(Activity.RESULT_OK)
        owner.presenter.activity.finish()
    }
}
