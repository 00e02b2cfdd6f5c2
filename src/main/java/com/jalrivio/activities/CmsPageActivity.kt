/*
 * Shows an information page whose address comes from the server. onCreate reads the page id and
 * title from the intent, sets up the toolbar and web view, then calls loadCmsPage. loadCmsPage
 * sends the request on the IO scheduler and hands the result, on the main thread, to a
 * CmsPageObserver that holds this activity. showPage binds the response and loads its url.
 * showPageError and showError hide the progress bar and offer two buttons: the try-again button
 * gets a listener built with 0 and the dismiss button one built with 1.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.listeners.CmsPageObserver
import app.listeners.CmsWebViewClient
import app.logging.getCMSPageData
import app.model.dto.LinkResponse
import app.ui.binding.WebViewBinding4
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.CmsPageClickListener
import unnamed.CmsPageRetryClickListener

/**
 * An information (CMS) page: extras cmsPageId (the page id) and cmsPageTitle. The server answers
 * the page's URL, which the web view loads.
 */
class CmsPageActivity : BaseActivity() {

    lateinit var binding: WebViewBinding4
    /**
     * Stays empty when the intent has no cmsPageId, and is then sent to getCMSPageData as it is.
     */
    var cmsPageId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cms_page)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Read before loadCmsPage runs, because loadCmsPage takes the id from this field and not
        // from the intent.
        cmsPageId = intent.getStringExtra("cmsPageId") ?: ""
        binding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = intent.getStringExtra("cmsPageTitle") ?: ""
        binding.webView.settings.javaScriptEnabled = true
        // The client is given this activity, so page-load callbacks can reach its views.
        binding.webView.webViewClient = CmsWebViewClient(this)
        // Must come after the binding is assigned, because loadCmsPage reads activity.binding and
        // would throw on an uninitialised lateinit.
        loadCmsPage(this)
    }

    fun showPage(response: LinkResponse) {
        binding.setViewModel(response)
        // The model is bound before the load starts, so the layout already reflects the response
        // while the page loads.
        binding.webView.loadUrl(response.url)
    }

    /** success false: the message, then try again or close. */
    fun showPageError(response: LinkResponse) {
        binding.progressBar.visibility = View.GONE
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), response.message, false,
            getString(R.string.try_again), CmsPageClickListener(0, this),
            getString(R.string.dismiss), CmsPageClickListener(1, this)
        )
    }

    fun showError(e: Throwable) {
        binding.progressBar.visibility = View.GONE
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), CmsPageRetryClickListener(0, this),
            getString(R.string.dismiss), CmsPageRetryClickListener(1, this)
        )
    }

    companion object {
        @JvmStatic
        fun loadCmsPage(activity: CmsPageActivity) {
            // Clearing the bound response first means a retry does not keep showing the previous
            // response's data.
            activity.binding.setViewModel(null)
            // The request runs on the IO scheduler and its result arrives on the main thread, so
            // the observer can touch views.
            getCMSPageData(activity, "", activity.cmsPageId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(CmsPageObserver(activity, activity, false))
        }
    }
}
