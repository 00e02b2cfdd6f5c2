/*
 * Dialog button handler that dismisses the dialog and then finishes the AddressBookActivity.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.AddressBookActivity

class AddressBookCancelListener(private val activity: AddressBookActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        activity.finish()
    }
}
