/*
 * Click handler for the OK view of the dose-reminder dialog: it dismisses the dialog, then
 * finishes the presenter's activity with RESULT_OK.
 */
package app.ui.actions

import android.app.Activity
import android.app.Dialog
import android.view.View

        class CloseDialogAndFinishListener(val owner: DosesReminderDialogObserver, val dialog: Dialog) : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                // The result must be set before finish so that it reaches the starting activity.
                owner.presenter.activity.setResult(Activity.RESULT_OK)
                owner.presenter.activity.finish()
            }
        }
