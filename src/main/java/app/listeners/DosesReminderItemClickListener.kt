/*
 * On click, passes the clicked view's tag as a string to the activity's static removeImage,
 * together with the activity.
 */
package app.listeners

import android.view.View
import com.jalrivio.activities.DosesReminderActivity

class DosesReminderItemClickListener(private val activity: DosesReminderActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        DosesReminderActivity.removeImage(activity, v.getTag().toString())
    }
}
