/*
 * Try-again handler for the sub-category error dialog: it dismisses the dialog and requests the
 * sub-categories again.
 */
package app.deals

import android.content.DialogInterface

class RetryClickListener(private val fragment: SubCategoryFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        fragment.fetchSubCategories()
    }
}
