/*
 * Dialog button handler whose single action is dismissing the dialog.
 */
package app.ui.actions

import android.content.DialogInterface

object NoOpDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
