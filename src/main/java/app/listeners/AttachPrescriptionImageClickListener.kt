/*
 * Detaches a prescription image when its view is tapped: the view's tag must hold the image path,
 * which is dropped from the activity's path list and from the address layout.
 */
package app.listeners

import android.view.View
import com.jalrivio.activities.AttachPrescriptionActivity

/**
 * Click listener for the image layout
 */
class AttachPrescriptionImageClickListener(private val activity: AttachPrescriptionActivity)
    : View.OnClickListener {
    override fun onClick(v: View) {
        val imagePath = v.tag as String
        activity.removePrescriptionPath(imagePath)
        val layout = activity.mContentViewBinding.addressLayout
        activity.removeImageView(layout, imagePath)
    }
}
