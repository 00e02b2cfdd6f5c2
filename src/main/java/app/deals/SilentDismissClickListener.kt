/*
 * Stateless dialog button handler that just dismisses the dialog, doing nothing else.
 */
package app.deals

import android.content.DialogInterface

internal object SilentDismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
