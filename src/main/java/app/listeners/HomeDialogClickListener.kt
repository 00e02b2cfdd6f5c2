package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.HomeActivity

class HomeDialogClickListener(private val activity: HomeActivity) : DialogInterface.OnClickListener {

/**
 * Ignores which button was pressed: it always dismisses the dialog and then reloads the home
 * activity.
 */
override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    HomeActivity.reload(activity)
  }
}
