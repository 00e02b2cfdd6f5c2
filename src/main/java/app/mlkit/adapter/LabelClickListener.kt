/*
 * Forwards a tap on a label row, with the row's position, to the hosting activity.
 */
package app.mlkit.adapter

import android.view.View
import com.jalrivio.mlkit.activities.CameraSearchActivity

public class LabelClickListener(private val adapter: LabelAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The adapter's context must be a CameraSearchActivity, otherwise this cast throws.
        val activity = adapter.context as CameraSearchActivity
        activity.onLabelClicked(position)
    }
}
