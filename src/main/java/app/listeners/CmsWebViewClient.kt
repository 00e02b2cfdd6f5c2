/*
 * Shows the activity's progress bar when a CMS page starts loading and hides it when loading
 * finishes. Each event is also logged.
 */
package app.listeners

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.View
import app.util.DebugLog
import com.jalrivio.activities.CmsPageActivity

class CmsWebViewClient(private val activity: CmsPageActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        DebugLog.log(" ## CMS Page Loaded..")
        activity.binding.progressBar.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        DebugLog.log(" ## CMS Page Loading Started..")
        // If onPageFinished is never called for a load, the bar stays visible.
        activity.binding.progressBar.visibility = View.VISIBLE

    }
}
