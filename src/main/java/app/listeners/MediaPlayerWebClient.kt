/*
 * Shows a loading dialog while the player page loads, sharing progressDialog and isLoading with
 * the activity. A page start shows the dialog only while isLoading is true, and a finish clears
 * that flag. Later loads show no dialog unless the activity sets the flag again.
 */
package app.listeners

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalrivio.R
import com.jalrivio.activities.MediaPlayerWebviewActivity

internal class MediaPlayerWebClient(val activity: MediaPlayerWebviewActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        // The null check covers a finish with no dialog shown, e.g. when isLoading was already
        // false.
        if (activity.progressDialog != null)
            activity.progressDialog!!.dismiss()
        activity.isLoading = false
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (activity.isLoading) {
            activity.progressDialog = ProgressDialog.show(activity, null,
                    activity.getString(R.string.loading), true)
            activity.progressDialog!!.setCanceledOnTouchOutside(false)
        }
    }
}
