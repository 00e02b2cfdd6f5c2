/*
 * Dialog button handler that dismisses the dialog and does nothing else.
 */
package app.ui.actions

import android.content.DialogInterface

object PassiveDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
