/*
 * Dialog button handler that dismisses the dialog. It then refreshes the wish list if the
 * controller is loading, or loads it otherwise.
 */
package app.ui.actions

import android.content.DialogInterface

class ReturnToCheckoutListener(val parent: WishListController) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        if (parent.loading)
            parent.refreshWishList()
        else
            parent.loadWishList()
    }
}
