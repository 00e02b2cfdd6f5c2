package app.ui.actions

import android.content.DialogInterface

/**
 * Holds no state, so one shared object serves every dialog.
 * Only dismisses the dialog. The pressed button makes no difference.
 */
object SilentDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
