/*
 * Detaches a document when its view is tapped, using the view's String tag as the path to drop
 * from the activity's list and from the action layout.
 */
package app.listeners

import android.view.View
import com.jalrivio.activities.AttachPrescriptionActivity

/**
 * Click listener for the docs Layout
 */
class AttachPrescriptionDocClickListener(private val activity: AttachPrescriptionActivity)
    : View.OnClickListener {
    override fun onClick(v: View) {
        val docPath = v.tag as String
        activity.removeDocPath(docPath)
        val layout = activity.mContentViewBinding.actionLayout
        activity.removeImageView(layout, docPath)
    }
}
