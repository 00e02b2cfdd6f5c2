/*
 * Dismisses the dialog, then logs the user out through the activity of the add-to-cart
 * subscriber's owner.
 */
package app.ui.actions

import android.content.DialogInterface
import app.util.AppUtils

class RefreshDialogListener(val owner: AddToCartSubscriber) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        AppUtils.logout(owner.owner.activity)

    }
}
