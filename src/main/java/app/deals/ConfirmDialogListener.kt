/*
 * Handles the confirming button of a dialog: it dismisses the dialog, calls setSaveEnabled(true)
 * on the help fragment's binding, then calls submitRequest.
 */
package app.deals

import android.content.DialogInterface

internal class ConfirmDialogListener(private val helpDialogFragment: HelpDialogFragment) : DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface,which: Int) {
    dialogInterface.dismiss()
    val contentViewBinding = helpDialogFragment.mContentViewBinding
    contentViewBinding.setSaveEnabled(true)
    helpDialogFragment.submitRequest()
  }
}
