package app.deals

import android.content.DialogInterface

/**
 * [DialogInterface.OnClickListener] that only dismisses the dialog.
 */
object NoOpDialogClickListener : DialogInterface.OnClickListener {
    /**
     * Every button only closes the dialog; the button index is ignored.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

}
