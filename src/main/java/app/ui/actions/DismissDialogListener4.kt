/*
 * Singleton dialog click handler that ignores which button was pressed and dismisses the dialog.
 */
package app.ui.actions

import android.content.DialogInterface

object DismissDialogListener4 : DialogInterface.OnClickListener {
  override fun onClick(
    dialogInterface: DialogInterface,
    which: Int
  ) {
    dialogInterface.dismiss()
  }
}
