/*
 * Closes the dialog it is attached to, then has the account activity load its account info again.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.AccountInfoActivity

class AccountInfoDialogClickListener(private val activity: AccountInfoActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.loadAccountInfo()
    }

}
