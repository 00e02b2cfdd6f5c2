/*
 * Starts the prescription attachment screen from the given activity, with no extras and no result
 * expected.
 */
package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.AttachPrescriptionActivity
import com.jalrivio.activities.BaseActivity

class PrescriptionLauncher(val context: BaseActivity) {

    fun openPrescriptionScreen() {
        context.startActivity(Intent(context, AttachPrescriptionActivity::class.java))
    }
}
