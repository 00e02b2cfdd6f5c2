/*
 * Dialog button handler that closes the dialog and then dismisses the StoreListBottomSheet that
 * owns it.
 */
package app.deals

import android.content.DialogInterface

internal class DialogDismissClickListener(private val fragment: StoreListBottomSheet) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        fragment.dismiss()
    }
}
