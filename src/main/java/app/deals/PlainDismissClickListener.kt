package app.deals

import android.content.DialogInterface

internal object PlainDismissClickListener : DialogInterface.OnClickListener {
    /**
     * Singleton listener that just closes whichever dialog was clicked.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
