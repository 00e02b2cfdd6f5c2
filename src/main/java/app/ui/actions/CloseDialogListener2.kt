/*
 * Stateless singleton click handler that only dismisses the clicked dialog.
 */
package app.ui.actions

import android.content.DialogInterface

object CloseDialogListener2 : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    dialogInterface.dismiss()
  }
}
