package app.deals

import android.content.DialogInterface

/**
 * OK of the error dialog of a deals page whose products failed to load: only closes the dialog,
 * leaving the page as it is.
 */
class ErrorOkClickListener(private val fragment: DealsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
