/*
 * The view model is held from construction, so each click reruns submit on that same instance.
 */
package app.ui.actions

import android.content.DialogInterface

/**
 * Dismisses the dialog and calls [AddAddressViewModel.submit].
 */
class RetryClickListener(private val target: AddAddressViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        target.submit()
    }
}
