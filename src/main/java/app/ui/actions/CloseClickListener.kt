/*
 * Closes its dialog on any button press, with one static instance shared through @JvmField.
 */
package app.ui.actions

import android.content.DialogInterface

class CloseClickListener : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        val instance = CloseClickListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
