package app.ui.actions

import android.content.DialogInterface

/**
 * Singleton dialog-button listener that only dismisses the dialog it was clicked in.
 */
object DismissDialogListener5 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
