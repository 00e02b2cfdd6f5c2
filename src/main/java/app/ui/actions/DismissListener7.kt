/*
 * Single shared instance used as the OK handler of ContactUsPresenter's error dialog.
 */
package app.ui.actions

import android.content.DialogInterface

/**
 * Dismisses the dialog.
 */
object DismissListener7 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
