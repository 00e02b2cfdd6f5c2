/*
 * Builds and shows the popup menu for one dose row. Exactly one of the active and inactive items
 * is shown: when status equals "1" only the inactive item is visible, and for any other status
 * only the active item is. Clicks go to a DoseMenuItemListener holding the same view and dose.
 */
package app.ui.actions

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.medicine.model.DoseSchedule
import com.jalrivio.R
import com.jalrivio.activities.DosesReminderListActivity

class DosesReminderMenu(val activity: DosesReminderListActivity) {

    fun showPopupMenu(view: View, dose: DoseSchedule) {
        val popupMenu = PopupMenu(activity, view, 0)
        popupMenu.inflate(R.menu.menu_doses_reminder)

        if (dose.status.equals("1")) {
            popupMenu.menu.findItem(R.id.menu_item_active).isVisible = false
            popupMenu.menu.findItem(R.id.menu_item_inactive).isVisible = true
        } else {
            popupMenu.menu.findItem(R.id.menu_item_active).isVisible = true
            popupMenu.menu.findItem(R.id.menu_item_inactive).isVisible = false
        }
        popupMenu.setOnMenuItemClickListener(DoseMenuItemListener(this, view, dose))
        popupMenu.show()
    }
}
