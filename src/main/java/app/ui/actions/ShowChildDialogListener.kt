/*
 * Dismisses the dialog and then shows a new cart bottom sheet through the host fragment's child
 * fragment manager, tagged with the sheet's class name.
 */
package app.ui.actions

import android.content.DialogInterface
import app.deals.CartBottomSheet

class ShowChildDialogListener(val host: ConfirmDialogHost) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        val cartBottomSheetDialog = CartBottomSheet()
        cartBottomSheetDialog.show(
            host.fragment.childFragmentManager,
            CartBottomSheet::class.java.simpleName
        )
    }
}
