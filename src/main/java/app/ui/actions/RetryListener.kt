/*
 * Dialog button handler that dismisses the dialog and asks the checkout manager to fetch the SDK
 * token for the stored product id and name.
 */
package app.ui.actions

import android.content.DialogInterface

class RetryListener(
    val parent: CheckoutManager,
    val productId: String,
    val productName: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        CheckoutManager.fetchSdkToken(parent, productId, productName)
    }
}
