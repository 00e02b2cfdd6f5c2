/*
 * Stateless dialog button listener whose click dismisses the dialog, whichever button was pressed.
 */
package app.deals

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, id: Int) {
        dialogInterface.dismiss()
    }
}
