/*
 * Click handler that closes the dialog and then ends the presenter's activity with RESULT_OK, so
 * the launching screen receives a success result.
 */
package app.ui.actions

import android.app.Activity
import android.app.Dialog
import android.view.View

class FinishActivityClickListener(val holder: DosesReminderObserver, val dialog: Dialog):View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()
        holder.presenter.activity.setResult(Activity.RESULT_OK)
        holder.presenter.activity.finish()
    }

}
