package app.listeners

import android.content.DialogInterface

/**
 * Single shared click handler that dismisses the dialog, whatever button was pressed.
 */
internal object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

}
