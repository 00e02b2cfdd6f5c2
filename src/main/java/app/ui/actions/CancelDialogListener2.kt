/*
 * Shared stateless dialog button handler whose only action is dismissing the dialog.
 */
package app.ui.actions

import android.content.DialogInterface

object CancelDialogListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
