/*
 * newInstance puts the title and message in the fragment's arguments, which the framework restores
 * after recreation, and onCreateDialog reads them back to build the AlertDialog. Each button gets
 * a ConfirmDialogListener with its own code, 0 for positive and 1 for negative, and this fragment.
 */
package app.core.deals

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jalrivio.R
import unnamed.ConfirmDialogListener

/**
 * Yes/no question in a dialog fragment, so it survives rotation. The positive button runs
 * onConfirm; the negative one only closes the dialog.
 */
class ConfirmDialogFragment : DialogFragment() {

    /**
     * Not saved in the arguments: after recreation it is null until the caller sets it again.
     */
    var onConfirm: Runnable? = null

    companion object {
        @JvmStatic
        fun newInstance(title: String, message: String): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(arguments?.getString("title"))
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(R.string.ok, ConfirmDialogListener(0, this))
            .setNegativeButton(R.string.cancel, ConfirmDialogListener(1, this))
            .create()
    }

    /**
     * With onConfirm null this does nothing.
     */
    fun submit() {
        onConfirm?.run()
    }
}
