/*
 * Full-screen dialog fragment showing the valid-prescription layout, with a holder wrapping this
 * fragment as its view model. onCreateDialog removes the title bar, which has to be requested
 * before the dialog's content is set. onStart runs once the window exists and stretches it to fill
 * the screen with a transparent background, so only the inflated layout is visible.
 */
package app.deals

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.actions.DialogFragmentHolder
import app.ui.binding.CardListBinding
import com.jalrivio.R
import com.jalrivio.activities.AttachPrescriptionActivity

internal class PrescriptionDialogFragment(activity: AttachPrescriptionActivity? = null) : DialogFragment() {
    private lateinit var binding: CardListBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window!!
        window.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_valid_prescription, container, false)
        binding.setViewModel(DialogFragmentHolder(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is shown embedded rather than as a dialog, and then the
        // window setup is skipped.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val window = dialog.window!!
            window.setLayout(width, height)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
