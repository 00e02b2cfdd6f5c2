/*
 * Dialog button handler that closes the dialog and then asks the OrderNavigator to reload its
 * orders.
 */
package app.ui.actions

import android.content.DialogInterface

class ActionPresenterClickListener(val presenter: OrderNavigator) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        presenter.reloadOrders()
    }
}
