/*
 * Handles the result of a dose-reference request for the dose reminder controller, keeping the
 * dose schedule that the request was made for. Both callbacks clear the activity's loading flag
 * first. A successful response opens a dialog naming the dose's medicine, and its OK button
 * finishes the activity with RESULT_OK. An unsuccessful response shows its message as a toast, and
 * a thrown error goes to the controller's error dialog together with the dose.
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

class LoginObserver(
    val parent: DosesReminderController,
    val dose: DoseSchedule,
    context: Context,
    showLoader: Boolean
) : ApiSubscriber<DoseReference>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        parent.activity.contentViewBinding.setLoading(false)
        parent.showErrorDialog(e, dose)
    }

    override fun onNext(doseReference: DoseReference) {
        super.onNext(doseReference)
        parent.activity.contentViewBinding.setLoading(false)
        if (doseReference.success) {
            val dialog = Dialog(parent.activity)
            dialog.setContentView(R.layout.dialog_doses_reminder)
            val mTextViewOk = dialog.findViewById<View>(R.id.mTextViewOk) as TextView
            val mMedicineName = dialog.findViewById<View>(R.id.mMedicineName) as TextView
            mMedicineName.text = dose.medicineName
            mTextViewOk.setOnClickListener(DismissAndFinishListener(this, dialog))
            // Touches outside do not close the dialog, which leaves the OK button to close it and
            // finish the activity.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else {
            ToastUtils.show(parent.activity, doseReference.message)
        }
    }
}
