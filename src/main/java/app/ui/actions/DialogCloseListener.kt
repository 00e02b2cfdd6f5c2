/*
 * A shared singleton click listener that dismisses the dialog on any button.
 */
package app.ui.actions

import android.content.DialogInterface

object DialogCloseListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
