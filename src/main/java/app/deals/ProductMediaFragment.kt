/*
 * Pages through a product's reviews. refresh resets the paging state and loads page 1, and
 * loadMore, reached through LoadMoreScrollListener2, asks for the next page unless a request is in
 * flight. Each request runs on the IO thread and a ReviewListObserver hands the result back on the
 * main thread. The first page builds the adapter over its own list, and later pages are appended
 * to that list with a range insert. The loading flag is cleared on every outcome, so a failed page
 * can be asked for again.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ProductReviewAdapter2
import app.logging.getProductReviewList
import app.product.model.ReviewListResponse
import app.ui.binding.ProductsRecyclerBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * All reviews of one product, a page at a time: scrolling near the end of the list loads the next
 * page until the total count is reached.
 */
class ProductMediaFragment : BaseFragment() {

    lateinit var binding: ProductsRecyclerBinding

    /** Every review loaded so far; later pages are appended to its list. */
    var response: ReviewListResponse? = null

    /** Set once a page came back empty, so no further page is asked for. */
    var endReached: Boolean? = false

    /**
     * The next page to ask for: 1 after refresh, raised by one on each page received.
     */
    private var pageNumber = 1
    /**
     * Guards loadMore against overlapping requests; set in loadPage and cleared by every result or
     * error.
     */
    private var loading = false
    /**
     * Null means the next page received builds a new adapter.
     */
    private var adapter: ProductReviewAdapter2? = null

    private val productId: String
        get() = arguments?.getString("productId") ?: ""

    companion object {
        @JvmStatic
        fun newInstance(productId: String): ProductMediaFragment {
            val fragment = ProductMediaFragment()
            val args = Bundle()
            args.putString("productId", productId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_review_list, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(LoadMoreScrollListener2(this))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refresh()
    }

    /** Starts again from the first page. */
    fun refresh() {
        // All state is reset before loading, so the answer is handled as a first page.
        response = null
        endReached = false
        adapter = null
        pageNumber = 1
        loadPage()
    }

    fun loadMore() {
        // Ignored while a page is loading.
        if (!loading) loadPage()
    }

    private fun loadPage() {
        loading = true
        binding.setEnabled(true)
        getProductReviewList(context!!, "", productId, pageNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ReviewListObserver(this, context!!, false))
    }

    fun showReviewList(reviewListResponse: ReviewListResponse) {
        loading = false
        // Raised before merging, so after page 1 arrives the next request asks for page 2. An
        // empty page raises it too.
        pageNumber++
        val loaded = response
        // A first page, or the first after refresh, becomes the list itself; later pages are
        // merged into it.
        if (loaded == null || adapter == null) {
            response = reviewListResponse
            adapter = ProductReviewAdapter2(context!!, reviewListResponse.reviewList)
            binding.recyclerView.adapter = adapter
        } else {
            // For example, with 20 reviews loaded and 10 more arriving, start is 20 and rows 20 to
            // 29 are inserted.
            val start = loaded.reviewList.size
            loaded.reviewList.addAll(reviewListResponse.reviewList)
            // The total follows the latest page.
            loaded.totalCount = reviewListResponse.totalCount
            adapter!!.notifyItemRangeInserted(start, reviewListResponse.reviewList.size)
        }
        if (reviewListResponse.reviewList.isEmpty()) endReached = true
    }

    fun showResponseError(reviewListResponse: ReviewListResponse) {
        // Cleared so Try again or a later scroll can load again.
        loading = false
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error), reviewListResponse.message, false,
            getString(R.string.try_again), DismissAndRefreshListener(this),
            getString(R.string.dismiss), DismissOnlyClickListener)
    }

    fun handleError(error: Throwable) {
        loading = false
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, error), false,
            getString(R.string.try_again), DismissAndRefreshListener(this),
            getString(R.string.dismiss), DismissOnlyClickListener)
    }
}
