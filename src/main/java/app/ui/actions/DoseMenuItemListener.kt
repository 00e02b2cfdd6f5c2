/*
 * Handles clicks in the dose popup menu built by DosesReminderMenu. Each item is recognised by
 * comparing its title with a string resource, so the titles must match those resources exactly.
 * Edit opens DosesReminderActivity with the dose as DoseModel and request code 2001. Delete shows
 * a confirmation dialog wired to ConfirmClickListener. The active and inactive items call
 * updateDoseStatus with "1" or "0".
 */
package app.ui.actions

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.medicine.model.DoseSchedule
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.DosesReminderActivity

class DoseMenuItemListener(
        val owner: DosesReminderMenu,
        private val view: View,
        val dose: DoseSchedule)
    : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {

        // If menuItem or its title is null, the comparison yields null and the !! throws.
        if (menuItem?.title?.equals(view.context.resources.getString(R.string.edit))!!) {
            val launcher = owner.activity.mContentViewBinding.mMode
            // The edit screen is not opened when the binding's mMode is null.
            if (launcher != null) {
                val intent = Intent(launcher.activity, DosesReminderActivity::class.java)
                intent.putExtra("DoseModel", dose)
                launcher.activity.startActivityForResult(intent, 2001)
            }
        }

        if (menuItem?.title?.equals(view.context.resources.getString(R.string.delete))!!) {
            DialogHelper.showConfirmDialog(owner.activity,
                    owner.activity.getString(R.string.remove_reminder),
                    owner.activity.getString(R.string.remove_from_doses), false,
                    owner.activity.getString(R.string.yes_remove_it), ConfirmClickListener(this),
                    owner.activity.getString(R.string.cancel), NoOpClickListener)
        }

        if (menuItem?.title?.equals(view.context.resources.getString(R.string.label_active))!!) {
            owner.activity.updateDoseStatus(dose, "1")
        }
        if (menuItem?.title?.equals(view.context.resources.getString(R.string.label_inactive))!!) {
            owner.activity.updateDoseStatus(dose, "0")
        }

        // Returns true for every item, even one matching no title, so the click counts as
        // consumed.
        return true
    }
}
