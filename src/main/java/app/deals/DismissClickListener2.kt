/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package app.deals

import android.content.DialogInterface

object DismissClickListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
