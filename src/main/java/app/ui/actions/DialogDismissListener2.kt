package app.ui.actions

import android.content.DialogInterface

/**
 * Singleton listener that closes the clicked dialog, whichever button fired.
 */
object DialogDismissListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
