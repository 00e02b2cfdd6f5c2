/*
 * Dialog button listener that dismisses the dialog and then asks the ReviewPresenter2 to run
 * reviewOrder again.
 */
package app.deals

import android.content.DialogInterface

class ReloadOnDismissListener(private val controller: ReviewPresenter2) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        controller.reviewOrder()
    }
}
