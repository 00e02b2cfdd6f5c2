/*
 * Dialog button handler that closes the dialog, then calls requestAddress on the owning
 * StoreListBottomSheet.
 */
package app.deals

import android.content.DialogInterface

internal class FragmentDismissClickListener(private val fragment: StoreListBottomSheet) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        fragment.requestAddress()
    }
}
