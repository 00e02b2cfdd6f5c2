/*
 * Shows the customer's reviews in a vertical list that grows a page at a time. onCreate sets up
 * the toolbar and the list, attaches a scroll listener built with this activity and asks for the
 * first page through loadMore. loadMore sends the request on an IO thread and hands the result to
 * a subscriber on the main thread. apiSuccess takes a page, reviewListResponse a refusal from the
 * server and apiFail a thrown error. nextPage advances as soon as a request is sent, so apiSuccess
 * knows the first page by nextPage being 2.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ReviewListAdapter
import app.cart.ReviewListResponse
import app.listeners.MyReviewListDeleteListener
import app.listeners.MyReviewListResponseSubscriber
import app.listeners.MyReviewScrollListener
import app.logging.getReviewsList
import app.ui.binding.ActivityMyReviewListBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ReviewDialogClickListener

/**
 * The reviews the customer wrote, page by page; each opens its details.
 */
class MyReviewListActivity : BaseActivity() {

    /**
     * Set in onCreate; touching it before that throws, since it is lateinit.
     */
    lateinit var contentViewBinding: ActivityMyReviewListBinding

    /** The page the next request asks for; it moves up by one each time a request is sent. */
    var nextPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_review_list)
        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        contentViewBinding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.activity_title_my_reviews)
        contentViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        contentViewBinding.recyclerView.addOnScrollListener(MyReviewScrollListener(this))
        loadMore()
    }

    /** Requests the page nextPage points at, then advances it. */
    fun loadMore() {
        contentViewBinding.setSelectedFlag(true)
        // The postfix ++ passes the current value and then advances it, so the first call asks for
        // page 1 and leaves nextPage at 2; subscribeOn puts the request on the IO scheduler
        // wherever it sits in the chain.
        getReviewsList(this, "", nextPage++, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(MyReviewListResponseSubscriber(this, this, false))
    }

    fun apiSuccess(response: ReviewListResponse) {
        // Page 1 was sent and the counter now reads 2, so this is the first page: bind it and
        // build the adapter over its list.
        if (nextPage == 2) {
            contentViewBinding.setListModel(response)
            contentViewBinding.recyclerView.adapter = ReviewListAdapter(this, response.reviewList)
        } else {
            // Later pages need the first page already bound, or the !! throws; they are appended
            // to the list that the first page bound.
            val reviews = contentViewBinding.listModel!!.reviewList
            reviews.addAll(response.reviewList)
            // The new rows start at the old size, e.g. 10 rows held and 10 arriving give size 20,
            // so insertion starts at 20 - 10 = 10 with count 10.
            contentViewBinding.recyclerView.adapter?.notifyItemRangeInserted(reviews.size - response.reviewList.size, response.reviewList.size)
        }
    }

    /** status false: the server's message; trying again asks for the same page. */
    fun reviewListResponse(response: ReviewListResponse) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), response.message, false,
            getString(R.string.try_again), MyReviewListDeleteListener(this), null, null
        )
    }

    fun apiFail(e: Throwable) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), ReviewDialogClickListener(0, this),
            getString(R.string.dismiss), ReviewDialogClickListener(1, this)
        )
    }
}
