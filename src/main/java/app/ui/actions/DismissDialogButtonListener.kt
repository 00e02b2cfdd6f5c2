/*
 * Shared click listener that only dismisses the dialog it is attached to; the private constructor
 * leaves instance as the only way to get one.
 */
package app.ui.actions

import android.content.DialogInterface

internal class DismissDialogButtonListener private constructor() : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }

        companion object {
            val instance = DismissDialogButtonListener()
        }
    }
