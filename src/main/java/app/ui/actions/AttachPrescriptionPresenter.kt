/*
 * Keeps two observable lists of path strings for the attach-prescription screen, so that
 * data-bound views react when paths are added or removed. It also opens the prescription hint
 * dialog on that activity.
 */
package app.ui.actions

import androidx.databinding.ObservableArrayList
import app.deals.PrescriptionDialogFragment
import com.jalrivio.activities.AttachPrescriptionActivity

/*
 |--------------------------------------------------------------------------
 | AttachPrescriptionPresenter
 |--------------------------------------------------------------------------
 |
 | Holds the prescription lists of the attach-prescription screen and shows
 | the prescription hint.
 |
 */
class AttachPrescriptionPresenter(val mContext: AttachPrescriptionActivity) {

    var prescriptionPaths: ObservableArrayList<String> = ObservableArrayList()

    var attachedPaths: ObservableArrayList<String> = ObservableArrayList()

    /**
     * Shows the hint dialog through the activity's support fragment manager under the tag
     * "Prescription hint".
     */
    fun showPrescriptionHint() {
        val dialog = PrescriptionDialogFragment(mContext)
        dialog.show(mContext.supportFragmentManager, "Prescription hint")
    }
}
