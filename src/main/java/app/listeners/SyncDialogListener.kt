/*
 * On confirmation, dismisses the dialog, shows a toast saying syncing runs in the background, and
 * starts SyncCartTask for the activity.
 */
package app.listeners

import android.content.DialogInterface
import app.util.SyncCartTask
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

class SyncDialogListener(private val activity: BaseActivity)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ToastUtils.show(activity, activity.getString(R.string.syncing_in_bg))
        SyncCartTask(activity).execute()
    }
}
