/*
 * Retry handler for a dialog button: it dismisses the dialog, then requests the SDK token again
 * with the owner, cart ID and order ID it was built with.
 */
package app.ui.actions

import android.content.DialogInterface

/** Dismisses the dialog and calls [CheckoutManager.fetchSdkToken] again. */
internal class RetryClickListener6(
    private val owner: CheckoutManager,
    private val cartId: String,
    private val orderId: String
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialogInterface: DialogInterface,
        which: Int
    ) {
        dialogInterface.dismiss()
        CheckoutManager.fetchSdkToken(owner, cartId, orderId)
    }

}
