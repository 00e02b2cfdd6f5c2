/*
 * Dialog button handler that closes the dialog, then logs the user out using the activity of the
 * observer's presenter.
 */
package app.ui.actions

import android.content.DialogInterface
import app.util.AppUtils

class ProductDetailsClickListener(private val owner:WishListAddObserver):DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        AppUtils.logout(this.owner.owner.activity)
    }
}
