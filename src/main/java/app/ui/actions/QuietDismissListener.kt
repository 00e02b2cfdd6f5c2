/*
 * Dialog button handler that just closes the dialog, with no other effect.
 */
package app.ui.actions

import android.content.DialogInterface

object QuietDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
