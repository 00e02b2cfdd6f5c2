/*
 * Dialog button listener that only dismisses its dialog, shared through one companion instance.
 */
package app.ui.actions

import android.content.DialogInterface

class CloseDialogListener3 : DialogInterface.OnClickListener {
    companion object{
        val instance = CloseDialogListener3()
    }
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
