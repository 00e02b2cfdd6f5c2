/*
 * Dialog button handler that dismisses the dialog and then starts checkout processing on the
 * checkout manager.
 */
package app.ui.actions

import android.content.DialogInterface

class ConfirmDialogListener(val parent: CheckoutManager) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        parent.processCheckout()
    }
}
