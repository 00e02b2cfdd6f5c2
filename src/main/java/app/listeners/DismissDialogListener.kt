/*
 * Closes whichever dialog it is attached to, ignoring the button index.
 */
package app.listeners

import android.content.DialogInterface

//
//	Closes the dialog
//
class DismissDialogListener : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }

  companion object {
    /**
     * Stateless, so one instance is shared.
     */
    val instance = DismissDialogListener()
  }

}
