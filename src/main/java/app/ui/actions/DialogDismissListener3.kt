package app.ui.actions

import android.content.DialogInterface

/**
 * Closes the dialog and does nothing else.
 */
object DialogDismissListener3 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
