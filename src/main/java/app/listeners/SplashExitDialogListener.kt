/*
 * Dialog button handler that dismisses the dialog and closes the splash screen activity.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.SplashScreenActivity

internal class SplashExitDialogListener(val activity: SplashScreenActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        activity.finish()
    }
}
