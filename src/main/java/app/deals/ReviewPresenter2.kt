/*
 * Dashboard tab with page 1 of the customer's reviews. reviewOrder, called once the activity
 * exists and again from the error dialog's retry, sets the loading flag and requests the page on
 * the IO thread. The private RecentReviewsSubscriber clears the flag on every outcome, then calls
 * showReviews when the response reports success and showError otherwise, and also for a network
 * error. showReviews binds the response and replaces the list's adapter.
 */
package app.deals

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ReviewListAdapter
import app.cart.ReviewListResponse
import app.logging.ApiSubscriber
import app.logging.getReviewsList
import app.ui.actions.MyReviewsNavigator
import app.ui.binding.AnimatedListBinding2
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Dashboard tab with the customer's latest product reviews and a link to all of them. */
class ReviewPresenter2 : BaseFragment() {

    lateinit var binding: AnimatedListBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_reviews, container, false)
        // The navigator behind the link to all reviews is bound into the layout.
        binding.setUser(MyReviewsNavigator(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Disabled so the list does not scroll on its own inside the dashboard's scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        reviewOrder()
    }

    /** Loads the first page of reviews, marked as the dashboard's recent list. */
    fun reviewOrder() {
        binding.setLoading(true)
        // Page 1 with true; context!! throws if the fragment is detached.
        getReviewsList(context!!, "", 1, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(RecentReviewsSubscriber(this, context!!))
    }

    fun showReviews(reviewListResponse: ReviewListResponse) {
        binding.setDetailState(reviewListResponse)
        // Each load replaces the adapter, so a retry does not append.
        binding.recyclerView.adapter = ReviewListAdapter(context!!, reviewListResponse.reviewList)
    }

    fun showError(message: String) {
        // Try again uses ReloadOnDismissListener with this fragment; dismiss uses
        // DismissOnlyClickListener.
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error), message, false,
            getString(R.string.try_again), ReloadOnDismissListener(this),
            getString(R.string.dismiss), DismissOnlyClickListener)
    }

    /**
     * Holds the fragment so it can update the binding and call back into it.
     */
    private class RecentReviewsSubscriber(private val owner: ReviewPresenter2, context: Context) :
        ApiSubscriber<ReviewListResponse>(context, false) {

        override fun onNext(response: ReviewListResponse) {
            // The base class sees each event before the fragment is updated.
            super.onNext(response)
            owner.binding.setLoading(false)
            // A response with success false still arrives in onNext; its message goes to the same
            // dialog as network errors.
            if (response.success) owner.showReviews(response) else owner.showError(response.message)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            owner.binding.setLoading(false)
            // The !! throws if getErrorMessage returns null.
            owner.showError(NetworkUtils.getErrorMessage(owner.context, e)!!)
        }
    }
}
