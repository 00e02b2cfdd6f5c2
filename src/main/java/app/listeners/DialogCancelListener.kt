/*
 * Stateless shared dialog button handler that only dismisses the dialog it was clicked in.
 */
package app.listeners

import android.content.DialogInterface

internal object DialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
