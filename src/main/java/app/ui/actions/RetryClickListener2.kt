/*
 * Retry button handler that dismisses the dialog and asks OrderNavigator to reload the orders.
 */
package app.ui.actions

import android.content.DialogInterface

class RetryClickListener2(val presenter: OrderNavigator) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        presenter.reloadOrders()
    }
}
