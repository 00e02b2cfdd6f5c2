package app.ui.actions

import android.content.DialogInterface

/*
 * This is a dialog Click listener to dismiss the dialog
 */

object DismissClickListener3 : DialogInterface.OnClickListener {
    /**
     * A stateless object, so one instance serves every dialog. which is ignored, so any button
     * just dismisses.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
