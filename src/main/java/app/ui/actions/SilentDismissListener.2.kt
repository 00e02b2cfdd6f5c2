package app.ui.actions

import android.content.DialogInterface

/**
 * Only dismisses the dialog. The pressed button makes no difference.
 */
object SilentDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
