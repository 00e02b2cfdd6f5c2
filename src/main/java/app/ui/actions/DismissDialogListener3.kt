/*
 * Click listener that closes its dialog on any button and does nothing else.
 */
package app.ui.actions

import android.content.DialogInterface

object DismissDialogListener3 : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }
}
