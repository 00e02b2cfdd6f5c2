/*
 * Stateless dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.deals

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
