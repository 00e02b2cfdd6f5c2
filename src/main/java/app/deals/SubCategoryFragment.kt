/*
 * Shows a category's banners, hot sellers, sub-categories and products from a cache-then-network
 * request. fetchSubCategories builds a cache key and sends the request with the cached ETag. It
 * then binds any cached JSON at once; SubCategorySubscriber later calls bindResponse,
 * showErrorDialog or handleError. Banner rotation runs on a Timer started by the first bind with
 * banners and cancelled in onDestroyView. categoryId and sortKey must be set before fetching,
 * because they feed the cache key and are copied onto every bound response.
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
import androidx.viewpager.widget.ViewPager
import app.adapter.BannerAdapter
import app.adapter.ProductAdapter
import app.adapter.SubCategoryAdapter
import app.model.explore.ExploreData as SubCategoryResponseModel
import app.logging.getSubCategoryData
import app.ui.actions.CatalogLauncher
import app.ui.binding.HomeBaseBinding
import app.util.Preferences
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.SpacingItemDecoration
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import retrofit2.HttpException
import java.util.Timer
import java.util.TimerTask

class SubCategoryFragment : BaseFragment() {
    /**
     * Set by the caller before fetchSubCategories; part of the cache key and copied into each
     * bound response.
     */
    var categoryId: String = ""
    var sortKey: String = ""
    lateinit var mContentViewBinding: HomeBaseBinding
    /**
     * Non-null only after a bind that had banners; cancelled and cleared in onDestroyView so no
     * more slide ticks are scheduled for a destroyed view.
     */
    private var bannerTimer: Timer? = null

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
    }


    override fun onDestroyView() {
        bannerTimer?.cancel()
        bannerTimer = null
        super.onDestroyView()
    }

    /**
     * Shows search and notification and hides share; findItem returns null for an item this menu
     * lacks, so each lookup is checked.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        val searchItem = menu.findItem(R.id.menu_item_search)
        if (searchItem != null) {
            searchItem.isVisible = true
        }
        val notificationItem = menu.findItem(R.id.menu_item_notification)
        if (notificationItem != null) {
            notificationItem.isVisible = true
        }
        val shareItem = menu.findItem(R.id.menu_item_share)
        if (shareItem != null) {
            shareItem.isVisible = false
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem) : Boolean {
        when (menuItem.itemId) {
            R.id.menu_item_search -> (activity as BaseActivity).openSearch()
            R.id.menu_item_notification -> activity?.supportFragmentManager?.let {
                BaseFragment3().show(
                    it, BaseFragment3::class.java.simpleName
                )
            }
        }
        // Returning false marks the selection as not consumed, even for the two items handled
        // here, so normal menu processing continues.
        return false
    }

    override  fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ) : View? {
        // The binding sits in a lateinit field that fetchSubCategories, bindResponse and the
        // subscriber all use, so they must run after onCreateView.
        mContentViewBinding = DataBindingUtil.inflate<HomeBaseBinding>(layoutInflater, R.layout.fragment_deals_new, viewGroup, false)
        return mContentViewBinding.root
    }

    fun fetchSubCategories() {
        mContentViewBinding.setLoading(true)
        val baseActivity = context as BaseActivity
        // The key combines customer id, store code, currency code and category id, so each
        // combination keeps its own cached response and ETag.
        baseActivity.setCacheKey(AppUtils.md5Hex("getSubCategoryData" + Preferences.getCustomerId(context!!) + Preferences.getStoreCode(context!!) + Preferences.getCurrencyCode(context!!) + categoryId))
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the subscriber updates views.
        getSubCategoryData(
            context!!,
            BaseActivity.getCacheHelper().getETag(baseActivity.getCacheKey()), categoryId
        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(SubCategorySubscriber(this, context!!, false))
        // A cached response is shown while the request is running.
        val string = BaseActivity.getCacheHelper().getCachedResponse(baseActivity.getCacheKey())
        // A blank cached string means nothing was stored, so nothing is bound and the loading flag
        // stays set until the network result arrives.
        if (!string.isBlank()) {
            bindResponse(BaseActivity.mGson.fromJson(string, SubCategoryResponseModel::class.java))
        }
    }

    fun bindResponse(response: SubCategoryResponseModel) {
        // Both cached and network responses get the current categoryId and sortKey before binding.
        response.categoryId = categoryId
        response.sortKey = sortKey
        mContentViewBinding.setViewModel(response)
        mContentViewBinding.setClickHandler(CatalogLauncher(context as BaseActivity))
        if (response.banners.isNotEmpty()) {
            val banners = response.banners
            val bannerPager = mContentViewBinding.pager
            // A null adapter marks the first bind, so tabs are attached and the timer is started
            // only once; later binds, such as the network result after the cached one, only
            // replace the adapter.
            if (bannerPager.getAdapter() == null) {
                mContentViewBinding.tabs.setupWithViewPager(mContentViewBinding.pager, true)
                val timer = Timer()
                // The first slide happens after 1 second and then every 5 seconds. pageCount is
                // fixed at the first bind, so 3 banners keep pageCount at 3 even if a later
                // response has 5.
                timer.scheduleAtFixedRate(BannerSliderTask(mContentViewBinding.pager, banners.size), 1000, 5000)
                bannerTimer = timer
            }
            mContentViewBinding.pager.adapter = BannerAdapter(context as BaseActivity, banners)
            mContentViewBinding.pager.offscreenPageLimit = 2
        }
        if (response.hotSellers.isNotEmpty()) {
            val hotSellers = response.hotSellers
            val recyclerView = mContentViewBinding.hotSellersList
            // Spacing is added only while no adapter is set yet, so repeated binds do not stack
            // extra decorations.
            if (recyclerView.adapter == null) {
                mContentViewBinding.hotSellersList.addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimension(R.dimen.spacing_tiny).toInt()
                    )
                )
            }
            mContentViewBinding.hotSellersList.setAdapter(ProductAdapter(this, hotSellers))
            mContentViewBinding.hotSellersList.setNestedScrollingEnabled(false)
        }
        if (response.categories.isNotEmpty()) {
            val subCategories = response.categories
            mContentViewBinding.subCategoriesList.setAdapter(SubCategoryAdapter(context!!, subCategories))
        }
        if (response.products.isNotEmpty()) {
            val products = response.products
            val productsRecyclerView = mContentViewBinding.productsList
            if (productsRecyclerView.adapter == null) {
                mContentViewBinding.productsList.addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimension(R.dimen.spacing_tiny).toInt()
                    )
                )
            }
            mContentViewBinding.productsList.setAdapter(ProductAdapter(this, products))
            mContentViewBinding.productsList.setNestedScrollingEnabled(false)
        }
    }

    fun handleError(throwable: Throwable) {
        // Offline or not modified (304): the data already bound stays without a dialog.
        if (!NetworkUtils.isNetworkAvailable(context!!) || throwable is HttpException && throwable.code() == 304) {
            // The silent return needs bound data; if nothing was bound yet, an offline or 304
            // error still shows the dialog.
            if (mContentViewBinding.mViewModel != null) {
                return
            }
        }
        // Try again calls fetchSubCategories again through RetryClickListener; the dialog is
        // created with false for its boolean argument.
        DialogHelper.Companion.showConfirmDialog(
            context as BaseActivity,
            getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, throwable),
            false,
            getString(R.string.try_again),
            RetryClickListener(this),
            getString(R.string.dismiss),
            DismissDialogListener
        )
    }

    /**
     * Used when the server answers with success false; the response's own message is shown, and
     * the try-again button goes to DialogDismissAction with this fragment.
     */
    fun showErrorDialog(response: SubCategoryResponseModel) {
        DialogHelper.Companion.showConfirmDialog(
            context as BaseActivity,
            getString(R.string.error),
            response.message,
            false,
            getString(R.string.try_again),
            DialogDismissAction(this)
            , getString(R.string.dismiss),
            CloseDialogListener
        )
    }

    /**
     * Timer task for banner rotation; it hands itself to BannerSlideRunnable, which can then read
     * mViewPager, pageCount and the mutable scrollForward flag.
     */
    inner class BannerSliderTask(val mViewPager: ViewPager, val pageCount: Int) : TimerTask() {
        var scrollForward: Boolean = true

        // Runs on the timer thread; the pager itself is only touched on the UI thread.
        override fun run() {
            try {
                // Once the fragment is detached, activity is null and the tick does nothing.
                activity?.runOnUiThread(BannerSlideRunnable(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
