/*
 * Dismisses the dialog it is attached to, whichever button was clicked.
 */
package app.util

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
