/*
 * Singleton click handler that dismisses its dialog whichever button was pressed.
 */
package app.ui.actions

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
