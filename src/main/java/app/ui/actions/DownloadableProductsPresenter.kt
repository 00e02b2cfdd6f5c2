package app.ui.actions

import android.content.Intent
import app.cart.FileLink
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.download
import com.jalrivio.R
import com.jalrivio.activities.MyDownloadableProductsActivity
import com.jalrivio.activities.OrderDetailsActivity

/**
 * Presenter of a row of the downloadable products list: opens the order it was bought with, and
 * hands a download link from the store to the system download manager.
 */
class DownloadableProductsPresenter(@JvmField val activity: MyDownloadableProductsActivity) {

    fun openOrderDetails(incrementId: String) {
        val intent = Intent(activity, OrderDetailsActivity::class.java)
        intent.putExtra("incrementId", incrementId)
        activity.startActivity(intent)
    }

    fun startDownload(fileLink: FileLink) {
        download(activity, fileLink.url, fileLink.fileName, fileLink.mimeType)
    }

    fun showError(fileLink: FileLink) {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.error), fileLink.message, false,
            activity.getString(R.string.ok), CancelDialogListener)
    }

    fun handleError(error: Throwable) {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.error),
            NetworkUtils.getErrorMessage(activity, error), false,
            activity.getString(R.string.ok), CancelDialogListener)
    }
}
