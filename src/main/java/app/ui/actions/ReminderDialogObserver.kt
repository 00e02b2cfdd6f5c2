/*
 * Handles the result of a dose reminder request. Both paths first clear the activity's loading
 * flag. An error goes to the owner's error dialog together with the same schedule. A successful
 * response opens a confirmation dialog that names the medicine, and an unsuccessful one shows the
 * server's message as a toast.
 */
package app.ui.actions

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.logging.ApiSubscriber
import app.medicine.model.DoseReference
import app.medicine.model.DoseSchedule
import app.util.ToastUtils
import com.jalrivio.R

/**
 * RxJava subscriber for the result of a dose reminder request.
 *
 * @param medicine the dose schedule the reminder was created for
 */
internal class ReminderDialogObserver(
    val owner: DosesReminderController,
    private val medicine: DoseSchedule,
    context: Context,
    showLoader: Boolean
) : ApiSubscriber<DoseReference>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.activity.contentViewBinding.setLoading(false)
        owner.showErrorDialog(e, medicine)
    }

    override fun onNext(doseReference: DoseReference) {
        super.onNext(doseReference)
        owner.activity.contentViewBinding.setLoading(false)
        if (doseReference.success) {
            val openConfirmDialog = Dialog(owner.activity)
            // The content view must be set before the findViewById calls, since the dialog has no
            // views until then.
            openConfirmDialog.setContentView(R.layout.dialog_doses_reminder)

            val mTextViewOk = openConfirmDialog.findViewById<TextView>(R.id.mTextViewOk)
            val mMedicineName = openConfirmDialog.findViewById<TextView>(R.id.mMedicineName)
            mMedicineName.text = medicine.medicineName

            // The listener receives both this observer and the dialog it is attached to.
            mTextViewOk.setOnClickListener(
                ActivityCloseDialogListener(
                    this@ReminderDialogObserver,
                    openConfirmDialog
                )
            )
            // Touches outside the dialog do not dismiss it.
            openConfirmDialog.setCanceledOnTouchOutside(false)
            openConfirmDialog.show()
        } else {
            ToastUtils.show(owner.activity, doseReference.message)
        }
    }
}
