/*
 * Hosts a payment page in a WebView and turns its outcome into an activity result. onCreate reads
 * the start URL and the lists of success, cancel and failure URLs from the intent extras, clears
 * cookies and loads the start page with a WebPaymentWebClient attached. The companion functions
 * give that client the URL lists and close the activity with RESULT_OK or RESULT_CANCELED. The up
 * arrow asks for confirmation instead of leaving at once.
 */
package com.jalrivio.activities

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding.WebViewBinding5
import app.listeners.DialogCancelListener
import app.listeners.WebPaymentWebClient
import app.util.DialogHelper
import com.jalrivio.R

class WebPaymentActivity : BaseActivity() {

    lateinit var binding: WebViewBinding5

    /**
     * Each of these lists is replaced in onCreate by the list read from the intent extras.
     */
    private var paymentSuccessUrls = ArrayList<String>()
    private var paymentCancelUrls = ArrayList<String>()
    private var paymentFailureUrls = ArrayList<String>()

    private var startPaymentUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_payment)

        setSupportActionBar(binding.toolbar)
        // Blanks the default title, because the screen title is written into the toolbar's own
        // toolbar_title TextView below.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (binding.toolbar.findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.activity_title_web_payment)

        startPaymentUrl = intent.extras?.getString("startPaymentUrl")
        // The !! makes onCreate throw NullPointerException when the extras or any of the three
        // lists are absent, so the launching intent must carry all three keys.
        paymentSuccessUrls = intent.extras?.getStringArrayList("paymentSuccessUrl")!!
        paymentCancelUrls = intent.extras?.getStringArrayList("paymentCancelUrl")!!
        paymentFailureUrls = intent.extras?.getStringArrayList("paymentFailureUrl")!!

        binding.webView.requestFocus(View.FOCUS_DOWN)
        binding.webView.webViewClient = WebPaymentWebClient(this)

        // Cookies held by the shared CookieManager are cleared before the first load. On API 21
        // and later, removeAllCookies runs asynchronously and gets no callback here. Older
        // releases use the deprecated synchronous call instead.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null)
        } else {
            @Suppress("DEPRECATION")
            CookieManager.getInstance().removeAllCookie()
        }

        binding.webView.loadUrl(startPaymentUrl)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up opens a confirm dialog that gets DialogCancelListener as its listener.
                // Returning true stops the default up handling.
                DialogHelper.showConfirmDialog(this, getString(R.string.cancel_payment),
                        getString(R.string.cancel_payment_alert_msg),
                        true, getString(R.string.cancel_payment), DialogCancelListener, getString(R.string.dismiss))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Used by the web client to read the redirect URLs and to close the activity with a result.
    companion object {
        fun getPaymentSuccessUrls(activity: WebPaymentActivity): ArrayList<String>{
            return activity.paymentSuccessUrls
        }

        fun getPaymentCancelUrls(activity: WebPaymentActivity): ArrayList<String> {
            return activity.paymentCancelUrls
        }

        fun getPaymentFailureUrls(activity: WebPaymentActivity): ArrayList<String> {
            return activity.paymentFailureUrls
        }

        fun finishAsCancelled(activity: WebPaymentActivity) {
            // The launching intent goes back as the result data, so the caller receives the extras
            // it passed in.
            activity.setResult(Activity.RESULT_CANCELED, activity.intent)
            activity.finish()
        }

        fun finishAsSuccessful(activity: WebPaymentActivity) {
            activity.setResult(Activity.RESULT_OK, activity.intent)
            activity.finish()
        }
    }
}
