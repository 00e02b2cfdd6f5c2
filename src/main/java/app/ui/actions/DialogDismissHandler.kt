/*
 * Closes the store list bottom sheet, hiding the soft keyboard from its root view first.
 */
package app.ui.actions

import app.deals.StoreListBottomSheet
import app.util.AppUtils

class DialogDismissHandler(val dialog: StoreListBottomSheet) {
    fun dismissDialog() {
        AppUtils.hideKeyboardFromView(dialog.mContentViewBinding.root)
        dialog.dismiss()
    }
}
