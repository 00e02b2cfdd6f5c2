/*
 * After a delete is confirmed, moves the activity's page back by one and reloads the prescription
 * list through the activity's static helper.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.MyprescriptionListActivity

class PrescriptionDeleteListener(private val activity: MyprescriptionListActivity)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.page = activity.page - 1
        MyprescriptionListActivity.reloadPrescriptions(activity)
    }
}
