/*
 * Dismisses the dialog, lowers the fragment's page counter by one, then asks the fragment to fetch
 * the wish list again.
 */
package app.deals

import android.content.DialogInterface

class DismissClickListener(val presenter: WishListFragment):DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        presenter.page--
        presenter.fetchWishList()
    }
}
