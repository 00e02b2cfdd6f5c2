/*
 * Stateless singleton handler that closes the dialog whichever button was pressed.
 */
package app.ui.actions

import android.content.DialogInterface

/**
 * Dismisses the dialog.
 */
object DialogCloseListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
