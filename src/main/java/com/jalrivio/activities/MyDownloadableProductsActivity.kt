/*
 * Lists the customer's downloads page by page. loadDownloads requests the current page on the IO
 * scheduler and hands the result, on the main thread, to DownloadableProductsSubscriber.
 * displayDownloads treats page == 2 as the first response: it binds the data and creates the
 * adapter. Every later response is appended to the bound list instead. The scroll listener is
 * given the activity and can trigger further loads. Failures open dialogs whose try-again paths
 * lead back to loading.
 */
package com.jalrivio.activities

import app.BR
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DownloadableProductsAdapter
import app.cart.Downloads
import app.listeners.DownloadableProductsDeleteListener
import app.listeners.DownloadableProductsScrollListener
import app.listeners.DownloadableProductsSubscriber
import app.logging.getDownloadableProductsList
import app.ui.binding.ToolbarListBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.DownloadableProductsDialogListener

/**
 * The downloadable products the customer bought, page by page; a row downloads its file or opens
 * its order.
 */
class MyDownloadableProductsActivity : BaseActivity() {

    lateinit var binding: ToolbarListBinding

    /** The page the next request asks for; it moves up by one each time a request is sent. */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_downloadable_products)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.activity_title_my_downloads)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addOnScrollListener(DownloadableProductsScrollListener(this))
        loadDownloads()
    }

    /** Requests the page page points at, then advances it. */
    fun loadDownloads() {
        binding.setSelected(true)
        // Post-increment sends the current page and then advances it: the first call asks for page
        // 1 and leaves page at 2.
        getDownloadableProductsList(this, "", page++)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(DownloadableProductsSubscriber(this, this, false))
    }

    /** success false: the server's message; trying again asks for the same page. */
    fun handleFailure(downloads: Downloads) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), downloads.message, false,
            getString(R.string.try_again), DownloadableProductsDeleteListener(this), null, null
        )
    }

    companion object {
        @JvmStatic
        fun displayDownloads(activity: MyDownloadableProductsActivity, downloads: Downloads) {
            // page is 2 only while the answer to the first request is handled; each later request
            // leaves it at 3 or more.
            if (activity.page == 2) {
                activity.binding.setVariable(BR.data, downloads)
                activity.binding.list.adapter = DownloadableProductsAdapter(activity, downloads.downloadsList)
            } else {
                // The !! throws if no object has been bound under tracker. The new rows go into
                // that object's downloadsList.
                val items = activity.binding.tracker!!.downloadsList
                items.addAll(downloads.downloadsList)
                // The inserted range starts at the old size. With 10 rows and 5 new ones, the list
                // reaches 15 and the range is 10 to 14.
                activity.binding.list.adapter?.notifyItemRangeInserted(items.size - downloads.downloadsList.size, downloads.downloadsList.size)
            }
        }

        @JvmStatic
        fun showError(activity: MyDownloadableProductsActivity, e: Throwable) {
            // The try-again button gets a listener built with 0, and the dismiss button one built
            // with 1.
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error), NetworkUtils.getErrorMessage(activity, e), false,
                activity.getString(R.string.try_again), DownloadableProductsDialogListener(0, activity),
                activity.getString(R.string.dismiss), DownloadableProductsDialogListener(1, activity)
            )
        }
    }
}
