/*
 * Opens DosesReminderActivity with no extras and request code 2001, the same code
 * DoseMenuItemListener uses when it passes an existing dose as DoseModel.
 */
package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.DosesReminderActivity
import com.jalrivio.activities.DosesReminderListActivity

class DosesReminderLauncher(@JvmField val activity: DosesReminderListActivity) {

    fun openDoseReminder() {
        val intent = Intent(activity, DosesReminderActivity::class.java)
        activity.startActivityForResult(intent, 2001)
    }
}
