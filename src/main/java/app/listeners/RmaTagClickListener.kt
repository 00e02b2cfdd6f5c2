/*
 * On click, asks the activity to remove the image named by the clicked view's tag, read as a
 * string.
 */
package app.listeners

import android.view.View
import com.jalrivio.activities.RMAActivity

class RmaTagClickListener(private val activity: RMAActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        RMAActivity.removeImage(activity, v.tag.toString())
    }
}
