/*
 * Stateless shared button handler whose only action is dismissing the dialog it belongs to.
 */
package app.deals

import android.content.DialogInterface

object DismissAction : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
