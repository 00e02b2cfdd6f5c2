/*
 * Shared stateless dialog button handler that only dismisses its dialog.
 */
package app.ui.actions

import android.content.DialogInterface

object CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
