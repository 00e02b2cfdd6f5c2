/*
 * Dialog button handler that closes the dialog first, then calls submit on the owning
 * RmaViewModel.
 */
package app.ui.actions

import android.content.DialogInterface

class DismissThenRunListener(private val owner: RmaViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        owner.submit()
    }
}
