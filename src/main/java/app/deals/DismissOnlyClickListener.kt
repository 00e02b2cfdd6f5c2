/*
 * Stateless dialog button handler that only dismisses the dialog it was clicked in.
 */
package app.deals

import android.content.DialogInterface

internal object DismissOnlyClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
