/*
 * Closes the dialog, steps the activity's page counter back by one and calls loadDownloads, so the
 * reload starts from the lowered page value.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.MyDownloadableProductsActivity

internal class DownloadableProductsDeleteListener(val activity: MyDownloadableProductsActivity) :
        DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        activity.page = activity.page - 1
        activity.loadDownloads()
    }
}
