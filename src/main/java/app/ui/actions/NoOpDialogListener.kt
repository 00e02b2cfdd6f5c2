/*
 * Dialog button handler that only dismisses the dialog, with nothing further.
 */
package app.ui.actions

import android.content.DialogInterface

object NoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
