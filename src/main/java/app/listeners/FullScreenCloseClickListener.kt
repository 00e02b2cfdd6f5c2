/*
 * Finishes the activity that owns the given full-screen page holder when the view is clicked.
 */
package app.listeners

import android.view.View
import com.jalrivio.activities.FullScreenImageScrollActivity

class FullScreenCloseClickListener(private val owner: FullScreenImageScrollActivity.FullScreenPageHolder) : View.OnClickListener {

    override fun onClick(p0: View) {
        owner.activity.finish()
    }
}
