/*
 * Shows one review. onCreate binds the layout, reads reviewId and calls loadReviewDetails. That
 * method fetches the review on an IO thread and hands the result to a ReviewDetailsObserver on the
 * main thread. The companion methods take the activity as a parameter, so they can be called from
 * outside with it: showReview puts a loaded review into the binding, onFetchError offers try-again
 * or dismiss, and discardReview closes the screen.
 */
package com.jalrivio.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.listeners.ReviewConfirmListener
import app.listeners.ReviewDetailsObserver
import app.logging.getReviewDetails
import app.cart.ProductReview
import app.ui.actions.ProductNavigator2
import app.ui.binding.RatingSummaryBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ReviewDetailsClickListener

/** One of the customer's reviews (extra reviewId); the product opens from it. */
class ReviewDetailsActivity : BaseActivity() {

    /**
     * Set in onCreate; the companion methods read it, so calling them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContentViewBinding: RatingSummaryBinding
    /**
     * Stays empty when the extra is missing, and the request is still sent with it.
     */
    var reviewId = ""

    fun getContentViewBinding(): RatingSummaryBinding = mContentViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_review_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        reviewId = intent.getStringExtra("reviewId") ?: ""
        mContentViewBinding.setConfig(ProductNavigator2(this))
        // Runs after reviewId is read, because the request takes it.
        loadReviewDetails(this)
    }

    override fun handleResponse(response: Any) {
        super.handleResponse(response)
        val review = response as ProductReview
        // Shows the review's own message as an error, with a single OK button.
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), review.message, false,
            getString(R.string.ok), ReviewConfirmListener(this), null, null
        )
    }

    companion object {
        @JvmStatic
        fun loadReviewDetails(activity: ReviewDetailsActivity) {
            activity.mContentViewBinding.setLoading(true)
            // subscribeOn puts the request on an IO thread wherever it sits in the chain, and
            // observeOn delivers results on the main thread, where the binding may be touched.
            getReviewDetails(activity, "", activity.reviewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ReviewDetailsObserver(activity, activity, false))
        }

        @JvmStatic
        fun showReview(activity: ReviewDetailsActivity, review: ProductReview) {
            activity.mContentViewBinding.setProductsModel(review)
        }

        @JvmStatic
        fun onFetchError(activity: ReviewDetailsActivity, e: Throwable) {
            // Both buttons get a ReviewDetailsClickListener; only the first argument differs, 0
            // for try-again and 1 for dismiss.
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error), NetworkUtils.getErrorMessage(activity, e), false,
                activity.getString(R.string.try_again), ReviewDetailsClickListener(0, activity),
                activity.getString(R.string.dismiss), ReviewDetailsClickListener(1, activity)
            )
        }

        /** The review could not be shown: leave the screen. */
        @JvmStatic
        fun discardReview(activity: ReviewDetailsActivity) {
            activity.finish()
        }
    }
}
