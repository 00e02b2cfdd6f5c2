package app.ui.actions

import android.content.DialogInterface
import app.cart.AddressFormConfig

/** "Try again" after a failed address save: sends the same form data again. */
class RetryDialogListener(private val controller: AddressFormController, private val config: AddressFormConfig) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        controller.validateAndSubmit(config)
    }
}
