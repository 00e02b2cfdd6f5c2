/*
 * A stateless singleton click handler that only dismisses the clicked dialog.
 */
package app.deals

import android.content.DialogInterface

object DismissDialogListener2 : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, which: Int) {
    dialogInterface.dismiss()
  }
}
