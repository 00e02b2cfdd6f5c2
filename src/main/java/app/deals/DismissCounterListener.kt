/*
 * Dialog button handler that closes the dialog, steps the fragment's page back by one (3 becomes
 * 2), then refetches the wish list.
 */
package app.deals

import android.content.DialogInterface

class DismissCounterListener(val fragment: WishListFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        fragment.page = fragment.page - 1
        fragment.fetchWishList()
    }
}
