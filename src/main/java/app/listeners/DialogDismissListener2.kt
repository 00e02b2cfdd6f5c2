/*
 * Singleton button handler that only dismisses the clicked dialog.
 */
package app.listeners

import android.content.DialogInterface

object DialogDismissListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, id: Int) {
        dialogInterface.dismiss()
    }
}
