/*
 * Dialog button handler that dismisses the dialog, then reruns the owner's validation on the form
 * data it was built with.
 */
package app.ui.actions

import android.content.DialogInterface
import app.cart.CustomerFormConfig2

class ActionDialogListener(
  private val owner: AccountInfoValidator,
  private val accountInfo: CustomerFormConfig2
) : DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    dialogInterface.dismiss()
    owner.validate(accountInfo)
  }
}
