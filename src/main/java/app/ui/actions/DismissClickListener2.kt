/*
 * Dialog button listener that only dismisses its dialog, shared through one companion instance.
 */
package app.ui.actions

import android.content.DialogInterface

class DismissClickListener2 : DialogInterface.OnClickListener {
    companion object{
        val instance = DismissClickListener2()
    }
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
