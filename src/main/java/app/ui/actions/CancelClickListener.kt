/*
 * Dismisses its dialog on any button press; @JvmField exposes one shared instance to Java callers.
 */
package app.ui.actions

import android.content.DialogInterface

class CancelClickListener : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        val instance = CancelClickListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
