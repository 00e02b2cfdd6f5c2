/*
 * Dialog button handler that dismisses the dialog and saves the stored dose schedule through the
 * controller.
 */
package app.ui.actions

import android.content.DialogInterface
import app.medicine.model.DoseSchedule

class ReturnToCartListener(val parent: DosesReminderController, val cartItem: DoseSchedule) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        parent.saveDoses(cartItem)
    }
}
