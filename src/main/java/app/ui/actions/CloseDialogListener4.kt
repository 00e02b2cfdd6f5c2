/*
 * Stateless singleton click listener that ignores which button fired.
 */
package app.ui.actions

import android.content.DialogInterface

/**
 * Dismisses the dialog.
 */
object CloseDialogListener4 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
