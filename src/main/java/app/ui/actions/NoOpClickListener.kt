/*
 * Dialog click listener that only dismisses the dialog, whichever button was pressed.
 */
package app.ui.actions

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
