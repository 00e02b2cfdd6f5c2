/*
 * Shared dialog button handler that only dismisses its own dialog.
 */
package app.ui.actions

import android.content.DialogInterface

object CancelDialogListener3 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
