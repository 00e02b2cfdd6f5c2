/*
 * Dialog button handler that closes the dialog, lowers the owning DealsFragment's pageNumber by
 * one and calls loadProducts again.
 */
package app.deals

import android.content.DialogInterface

internal class DecrementRetryClickListener(private val owner: DealsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()

        owner.pageNumber--
        owner.loadProducts()
    }
}
