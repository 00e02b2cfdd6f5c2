/*
 * Watches a string value and calls the activity's removeImage with each new value. Null and empty
 * values are ignored.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.jalrivio.activities.DosesReminderActivity

class DosesReminderTextObserver<T> (private val activity: DosesReminderActivity) : Observer<String> {
    override fun onChanged(s: String?) {
        if (s != null && !s.isEmpty()) {
            DosesReminderActivity.removeImage(activity, s)
        }
    }
}
