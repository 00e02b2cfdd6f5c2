/*
 * Dialog button handler that closes the dialog, then has the CheckoutManager open the order-placed
 * screen.
 */
package app.ui.actions

import android.content.DialogInterface

class CheckoutDialogClickListener(val presenter: CheckoutManager) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        presenter.openOrderPlacedScreen()
    }
}
