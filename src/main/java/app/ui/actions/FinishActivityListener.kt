package app.ui.actions

import android.content.DialogInterface

/** "Dismiss" after a failed address save: leaves the address form. */
class FinishActivityListener(private val controller: AddressFormController) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        controller.activity.finish()
    }
}
