/*
 * Lists search terms. onCreate sets up the toolbar with a title and a back arrow, then calls
 * applyTerms. applyTerms requests the list on an IO thread and passes the results to a
 * SearchTermsObserver on the main thread. showTerms binds the response and fills the list with a
 * SearchTermAdapter over termList. handleResponse and onFetchError both open an error dialog with
 * try-again and dismiss buttons. The first shows the server's message and the second shows a
 * network error text.
 */
package com.jalrivio.activities

import app.BR
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SearchTermAdapter
import app.listeners.SearchTermsObserver
import app.logging.getSearchTermsList
import app.model.dto.TermListResponse
import app.ui.binding.SearchTermsBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.SearchTermsDialogListener
import unnamed.SearchTermsFinishListener

/** Popular search terms; tapping one opens its search results. */
class SearchTermsActivity : BaseActivity() {

    /**
     * Set in onCreate; every companion method reads it.
     */
    lateinit var mContentViewBinding: SearchTermsBinding

    fun getContentViewBinding(): SearchTermsBinding = mContentViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_terms)
        setSupportActionBar(mContentViewBinding.toolbar)
        // The action bar's own title is blanked because the title goes into the toolbar_title
        // TextView instead.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // With the safe call, a layout without that view silently gets no title.
        mContentViewBinding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.activity_title_search_terms)
        mContentViewBinding.setShowToolbar(true)
        applyTerms(this)
    }

    companion object {
        /** Loads the terms. */
        @JvmStatic
        fun applyTerms(activity: SearchTermsActivity) {
            // The toolbar is shown again on each load, so a retry from a dialog leaves it visible.
            activity.mContentViewBinding.setShowToolbar(true)
            getSearchTermsList(activity, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(SearchTermsObserver(activity, activity, false))
        }

        @JvmStatic
        fun showTerms(activity: SearchTermsActivity, response: TermListResponse) {
            // Gives the layout's data variable the whole response, so bound views can read its
            // fields.
            activity.mContentViewBinding.setVariable(BR.data, response)
            // A new manager and adapter on each call, so a reload replaces the rows instead of
            // adding to them.
            activity.mContentViewBinding.list.layoutManager = LinearLayoutManager(activity)
            activity.mContentViewBinding.list.adapter = SearchTermAdapter(activity, response.termList)
        }

        @JvmStatic
        fun handleResponse(activity: SearchTermsActivity, response: TermListResponse) {
            // Uses response.message rather than a network error text; 0 and 1 pick the try-again
            // and dismiss listeners.
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error), response.message, false,
                activity.getString(R.string.try_again), SearchTermsFinishListener(0, activity),
                activity.getString(R.string.dismiss), SearchTermsFinishListener(1, activity)
            )
        }

        @JvmStatic
        fun onFetchError(activity: SearchTermsActivity, e: Throwable) {
            // Same dialog shape as handleResponse, but with SearchTermsDialogListener instead of
            // SearchTermsFinishListener.
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error), NetworkUtils.getErrorMessage(activity, e), false,
                activity.getString(R.string.try_again), SearchTermsDialogListener(0, activity),
                activity.getString(R.string.dismiss), SearchTermsDialogListener(1, activity)
            )
        }
    }
}
