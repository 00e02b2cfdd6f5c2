/*
 * Watches navigation in the payment web view and ends the payment screen when a known result URL
 * is reached. Success URLs finish it as successful. Cancel and failure URLs both finish it as
 * cancelled. Any other URL loads normally in the web view.
 */
package app.listeners

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.log.util.LogUtils
import com.jalrivio.activities.WebPaymentActivity

internal class WebPaymentWebClient(val activity: WebPaymentActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {}

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
    }

    /**
     * Returning true keeps the web view from loading the URL; false lets it load as usual.
     */
    override fun shouldOverrideUrlLoading(view: WebView, authorizationUrl: String): Boolean {
        LogUtils.log("shouldOverrideUrlLoading: ", authorizationUrl)
        when {
            WebPaymentActivity.getPaymentSuccessUrls(activity).contains(authorizationUrl) -> {
                WebPaymentActivity.finishAsSuccessful(activity)
                return true
            }
            // A failed payment ends the same way as a cancelled one.
            WebPaymentActivity.getPaymentCancelUrls(activity).contains(authorizationUrl)
                    || WebPaymentActivity.getPaymentFailureUrls(activity).contains(authorizationUrl) -> {
                WebPaymentActivity.finishAsCancelled(activity)
                return true
            }
            else -> return false
        }
    }

}
