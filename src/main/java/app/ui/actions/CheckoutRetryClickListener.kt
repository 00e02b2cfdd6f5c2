/*
 * Dialog button handler that closes the dialog and then calls processCheckout on the
 * CheckoutManager.
 */
package app.ui.actions

import android.content.DialogInterface

class CheckoutRetryClickListener(val presenter: CheckoutManager) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        presenter.processCheckout()
    }
}
