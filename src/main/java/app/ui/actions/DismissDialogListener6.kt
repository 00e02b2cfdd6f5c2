/*
 * Cancel handler in AddressBookNavigator's remove-address confirmation; it only dismisses the
 * dialog.
 */
package app.ui.actions

import android.content.DialogInterface

object DismissDialogListener6 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
