/*
 * Dismisses the clicked dialog and nothing else; the private constructor means callers use the
 * single companion instance.
 */
package app.ui.actions

import android.content.DialogInterface

class DismissDialogListener private constructor() : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }

        companion object {
            val instance = DismissDialogListener()
        }
    }
