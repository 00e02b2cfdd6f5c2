/*
 * Shows the user's wish list in a two-column grid, loaded page by page. reload resets the page
 * counter and calls loadCachedWishList, which sets the action bar title, starts fetchWishList and
 * then renders any cached JSON saved under the request key. fetchWishList sends the current page
 * number and advances the counter right away. Because of this, showWishList treats page 2 as a
 * fresh first page and any higher value as a page to append. Failures become confirm dialogs,
 * except in the cases that handleError and showErrorDialog skip.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.WishListAdapter
import app.analytics.FirebaseAnalyticsHelper
import app.model.ApiResponse
import app.cart.Wishlist
import app.logging.getWishList
import app.ui.actions.ActivityHolder2
import app.ui.actions.WishListController
import app.ui.binding.ProductListBinding2
import app.util.DebugLog
import app.util.DeviceUtils
import app.util.DialogHelper
import app.util.AppUtils
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.HomeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class WishListFragment : BaseFragment() {
    /**
     * Next page to request. It starts at 1, and each request that is sent raises it by one. After
     * the first request it is therefore 2, the value showWishList reads as "first page".
     */
    var page = 1
    lateinit var mContentViewBinding: ProductListBinding2

    /**
     * Does nothing before onCreateView has set the binding. Any exception from the reload is
     * logged, not thrown.
     */
    fun reload() {
        page = 1
        try {
            if (::mContentViewBinding.isInitialized) {
                hideEmptyState()
                loadCachedWishList()
            }
        } catch (ex: Exception) {
            DebugLog.logException(ex)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Hides the search and notification items and shows the share item.
     */
    override fun onCreateOptionsMenu(menu: Menu,
                                     inflater: MenuInflater) {
        menu.findItem(R.id.menu_item_search)?.isVisible = false
        menu.findItem(R.id.menu_item_notification)?.isVisible = false
        menu.findItem(R.id.menu_item_share)?.isVisible = true
    }

    /**
     * Override Fragment.onCreateView() to inflate custom layout.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.activity_my_wishlist, container, false)
        FirebaseAnalyticsHelper.logEvent("wishlist_ANDROID")
        mContentViewBinding.refreshLayout.setDistanceToTriggerSync(300)
        mContentViewBinding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        // The fragment's own toolbar stays hidden, and the title goes on the host activity's
        // action bar instead.
        mContentViewBinding.toolbar.visibility = View.GONE
        return mContentViewBinding.root
    }

    fun hideEmptyState() {
        mContentViewBinding.emptyLayout.visibility = View.GONE
        mContentViewBinding.loadingAnimation.clearAnimation()
    }

    /**
     * The fetch starts before the cache is read, so page is usually already 2 and the cached list
     * is drawn as a first page. The host must be a HomeActivity, or the cast throws.
     */
    fun loadCachedWishList() {

        val homeActivity = activity as HomeActivity
        homeActivity.supportActionBar?.setTitle(getString(R.string.activity_title_my_wish_list))
        fetchWishList()
        // The cache is keyed by the request key; a blank entry skips showing it.
        val cacheJson = BaseActivity.getStorage().getString((activity as BaseActivity).getRequestKey())


        if (!cacheJson.isBlank()) {
            showWishList(BaseActivity.mGson.fromJson(cacheJson, Wishlist::class.java))
        }
    }

    /**
     * Sends nothing unless the view exists and the fragment is attached to an activity.
     */
    fun fetchWishList() {
        // Any failure while starting the request is ignored.
        try {
            if (::mContentViewBinding.isInitialized) {
                mContentViewBinding.setLoading(true)
                if (null != activity) {
                    val act = activity as BaseActivity
                    val ctx = activity!!
                    // The key hashes the fixed prefix, device id, language, country and page
                    // number. For example, page 1 ends the input with "1" and page 2 with "2", so
                    // each page gets its own logged key.
                    val mUrl = AppUtils.md5Hex("getWishList"
                            + DeviceUtils.getDeviceId(ctx)
                            + DeviceUtils.getLanguage(ctx)
                            + DeviceUtils.getCountry(ctx)
                            + page)
                    act.logRequest(mUrl)
                    // The stored ETag lets the server answer 304 for an unchanged list, which
                    // handleError ignores when a list is already shown. page++ sends the current
                    // value and then increments it.
                    val callback = getWishList(ctx, BaseActivity.getStorage().getETag(act.getRequestKey()), page++)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                    callback.subscribe(WishlistObserver(this, ctx, false))
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * For a first page, it replaces the bound list and shows either the empty state or the grid.
     * For later pages, it appends the items and notifies only the new range.
     */
    fun showWishList(wishListResponse: Wishlist) {
        if (page == 2) {
            mContentViewBinding.setWishlist(wishListResponse)
            if (mContentViewBinding.mWishlist!!.wishList.isEmpty()) {
                mContentViewBinding.emptyLayout.visibility = View.VISIBLE
                mContentViewBinding.loadingAnimation.setAnimation("empty_wish_list.json")
                mContentViewBinding.setTitle(getString(R.string.empty_wishlist))
                mContentViewBinding.setSubtitle(getString(R.string.there_is_not_item_in_your_wishlist))
                mContentViewBinding.setEmptyState(false)
                val activity = activity as HomeActivity
                mContentViewBinding.setActivityHolder(ActivityHolder2(activity))
            } else {
                hideEmptyState()
                mContentViewBinding.recyclerView.isNestedScrollingEnabled = false

                mContentViewBinding.recyclerView.layoutManager = GridLayoutManager(activity!!, 2)
                mContentViewBinding.recyclerView.adapter = WishListAdapter(this, mContentViewBinding.mWishlist!!.wishList)
                // Old listeners are cleared so that drawing the first page twice, from the cache
                // and then from the network, does not stack load-more listeners.
                mContentViewBinding.recyclerView.clearOnScrollListeners()
                mContentViewBinding.recyclerView.addOnScrollListener(LoadMoreScrollListener(this))
            }
            mContentViewBinding.setWishListController(WishListController(this))
        } else {
            // This needs a first page to be bound already, or the !! throws.
            mContentViewBinding.mWishlist!!.wishList.addAll(wishListResponse.wishList)
            val adapter = mContentViewBinding.recyclerView.adapter
            // For example, with 10 items shown and 6 received, the list size becomes 16 and the
            // insert is reported at index 10 with a count of 6.
            adapter?.notifyItemRangeInserted(mContentViewBinding.mWishlist!!.wishList.size - wishListResponse.wishList.size, wishListResponse.wishList.size)
        }
    }

    /**
     * Opens sharing when the share item is selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_share) {
            mContentViewBinding.mWishListController?.openSharing()
        }
        // Returning false leaves the item open to normal menu handling elsewhere.
        return false
    }

    /**
     * Throws if the response is not an ApiResponse. A customerNotExist error shows nothing, and
     * every other code shows its message.
     */
    fun showErrorDialog(response: Any) {
        val ar = response as ApiResponse
        when (ar.errorCode) {
            "customerNotExist" -> {
            }
            else -> DialogHelper.showConfirmDialog(activity!! as BaseActivity, getString(R.string.error), ar.message, false, getString(R.string.ok), DismissClickListener(this), "", null)
        }
    }

    fun handleError(e: Throwable) {
        val ctx = activity!!
        // && binds before ||, so this means "offline, or an HTTP 304". In either case the error is
        // silent only if a list is already bound.
        if (!NetworkUtils.isNetworkAvailable(ctx) || e is HttpException && e.code() == 304) {
            if (mContentViewBinding.mWishlist != null) {
                return
            }
        }
        // Every other failure offers a try-again button and a dismiss button.
        DialogHelper.showConfirmDialog(activity!! as BaseActivity, getString(R.string.error), NetworkUtils.getErrorMessage(activity!!, e), false,
                getString(R.string.try_again),
                DismissCounterListener(this),
                getString(R.string.dismiss),
                DismissListener)
    }

}
