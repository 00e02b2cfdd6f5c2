/*
 * Dismisses the dialog for whichever button was pressed, using one @JvmField shared instance.
 */
package app.ui.actions

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {

    companion object {
        @JvmField
        val instance = DismissClickListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
