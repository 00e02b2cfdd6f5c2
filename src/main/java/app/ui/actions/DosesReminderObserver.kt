/*
 * Handles the reply to a dose request for one DoseSchedule in the same order as
 * DosesReminderDialogObserver. The difference is that the OK view of the success dialog gets a
 * FinishActivityClickListener built from this observer and the dialog.
 */
package app.ui.actions

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.logging.ApiSubscriber
import app.medicine.model.DoseReference
import app.medicine.model.DoseSchedule
import app.util.ToastUtils
import com.jalrivio.R

class DosesReminderObserver(val presenter: DosesReminderController, val medicine: DoseSchedule, context: Context, showProgress: Boolean) : ApiSubscriber<DoseReference>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // The loading flag is cleared before the error dialog is shown, so the screen isn't left
        // busy behind it.
        presenter.activity.contentViewBinding.loading = false
        presenter.showErrorDialog(e, medicine)
    }

    override fun onNext(doseReference: DoseReference) {
        super.onNext(doseReference)
        presenter.activity.contentViewBinding.loading = false

        if (doseReference.success) {
            val dialog = Dialog(presenter.activity)
            dialog.setContentView(R.layout.dialog_doses_reminder)
            val mTextViewOk = dialog.findViewById<View>(R.id.mTextViewOk) as TextView
            val mMedicineName = dialog.findViewById<View>(R.id.mMedicineName) as TextView
            mMedicineName.text = medicine.medicineName
            mTextViewOk.setOnClickListener(FinishActivityClickListener(this,dialog))
            // Outside touches can't close the dialog, so leaving it goes through the OK view's
            // listener.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else {
            // A reply with success false shows the server message and leaves the activity open.
            ToastUtils.Toaster.show(presenter.activity, doseReference.message)
        }
    }
}
