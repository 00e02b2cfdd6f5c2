package app.listeners

import android.view.View
import com.jalrivio.activities.AttachPrescriptionActivity

/**
 * Click listener for the docs Layout
 */
class AttachPrescriptionDocClickListener(private val activity: AttachPrescriptionActivity)
    : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must hold the document path as a String, or the cast throws.
        val docPath = v.tag as String
        activity.selectDoc(docPath)
        val layout = activity.contentViewBinding.mLinearImageDocs
        activity.showOverlay(layout, docPath)
    }
}
