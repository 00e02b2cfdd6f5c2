/*
 * Dialog button listener that only dismisses the dialog it is attached to.
 */
package app.deals

import android.content.DialogInterface

object CloseDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, id: Int) {
        dialogInterface.dismiss()
    }

}
