/*
 * Dialog button handler that dismisses the dialog, then asks the host to refresh.
 */
package app.ui.actions

import android.content.DialogInterface

class RefreshOnDismissListener(val host: ConfirmDialogHost) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        host.refresh()
    }
}
