/*
 * Stateless singleton dialog button handler that only dismisses the clicked dialog.
 */
package app.ui.actions

import android.content.DialogInterface

object DismissListener4 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
