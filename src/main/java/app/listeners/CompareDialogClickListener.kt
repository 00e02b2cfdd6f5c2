/*
 * On a dialog button press, closes the dialog and reloads the compare products; which button was
 * pressed is ignored.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.CompareProductsActivity

class CompareDialogClickListener(private val activity: CompareProductsActivity): DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        activity.loadCompareProducts()
    }
}
