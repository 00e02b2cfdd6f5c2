/*
 * Dialog button listener that dismisses the dialog, then asks the owning SubCategoryFragment to
 * fetch its subcategories again.
 */
package app.deals

import android.content.DialogInterface

class DialogDismissAction(private val owner: SubCategoryFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        owner.fetchSubCategories()
    }
}
