/*
 * On a dialog button press, dismisses the dialog and then passes the stored form item to the
 * owner's validateAndSubmit.
 */
package app.ui.actions

import android.content.DialogInterface
import app.cart.CustomerFormConfig

class ConfirmRemoveListener(
    private val owner: SignUpValidator,
    private val item: CustomerFormConfig
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        owner.validateAndSubmit(item)
    }
}
