package app.ui.actions

import android.content.DialogInterface

/**
 * A stateless singleton: any button it is set on simply closes the dialog.
 * Closes the dialog whichever button was pressed; it holds no state.
 */
object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
