/*
 * Handles a dialog button by closing the dialog and then logging the user out through AppUtils for
 * the given activity.
 */
package app.listeners

import android.content.DialogInterface
import app.util.AppUtils
import com.jalrivio.activities.BaseActivity

class BaseActivityDialogListener(private val activity: BaseActivity)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        AppUtils.logout(activity)
    }
}
