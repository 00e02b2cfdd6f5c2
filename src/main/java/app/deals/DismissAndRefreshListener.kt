/*
 * Dialog button handler that closes the dialog and then refreshes the given product media
 * fragment.
 */
package app.deals

import android.content.DialogInterface

class DismissAndRefreshListener(val fragment: ProductMediaFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        fragment.refresh()
    }
}
