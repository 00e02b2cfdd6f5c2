/*
 * On any dialog click, closes the dialog first, then passes the ObservableState stored at
 * construction to the handler's submitLogin.
 */
package app.ui.actions

import android.content.DialogInterface
import app.cart.ObservableState

/**
 * Receives DialogInterface.OnClickListener callbacks for LoginFormHandler.
 */
class ItemRemoveClickListener(private val target: LoginFormHandler, private val item: ObservableState) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        target.submitLogin(item)
    }
}
