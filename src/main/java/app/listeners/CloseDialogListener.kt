/*
 * Dismisses the dialog whichever button is pressed.
 */
package app.listeners

import android.content.DialogInterface

class CloseDialogListener : DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    dialogInterface.dismiss()
  }

  companion object {
    /**
     * Holds no state, so one shared instance suffices.
     */
    val instance = CloseDialogListener()
  }
}
