/*
 * Dialog button handler that closes the dialog, then calls the host's refresh.
 */
package app.ui.actions

import android.content.DialogInterface

class ReloadOnDismissListener(val host: ConfirmDialogHost) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        host.refresh()
    }
}
