/*
 * Dialog button handler that dismisses the dialog, decrements the owner's pageNumber and then
 * calls loadProducts, so the page number changes before loading.
 */
package app.deals

import android.content.DialogInterface

class DismissAndRefreshListener2(dealsFragment: DealsFragment) : DialogInterface.OnClickListener {
    val owner: DealsFragment = dealsFragment

    override fun onClick(
            dialogInterface : DialogInterface,
            which : Int,
    ) {
        dialogInterface.dismiss()
        owner.pageNumber--
        owner.loadProducts()
    }
}
