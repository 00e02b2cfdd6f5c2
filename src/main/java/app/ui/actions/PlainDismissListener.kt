/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package app.ui.actions

import android.content.DialogInterface

object PlainDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
