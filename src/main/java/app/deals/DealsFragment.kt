/*
 * Shows a paged catalog of hot-deals products and loads more pages as the list scrolls.
 * loadProducts builds a request key and requests the current page with the selected criteria and
 * options, while onCatalogLoaded takes each loaded CatalogItem and either sets up the screen from
 * the first page or appends to the products already shown. pageNumber, eTag and contentViewBinding
 * are shared by both paths. onCreateView must run first, because the binding is lateinit.
 * handleLoadError and showErrorDialog turn failures and error responses into dialogs.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CriteriaAdapter
import app.adapter.ProductListAdapter
import app.analytics.FirebaseAnalyticsHelper
import app.model.ApiResponse
import app.model.catalog.CatalogItem
import app.logging.getCatalogProductData
import app.ui.actions.AppContextHolder
import app.ui.binding.MainListBinding
import app.util.AppUtils
import app.util.DebugLog
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import retrofit2.HttpException

class DealsFragment : BaseFragment() {
    /**
     * loadProducts sends the current value and then increments it, so the first request asks for
     * page 1 and leaves this at 2.
     */
    var pageNumber = 1
    var selectedCriteria = JSONArray()
    var selectedOptions = JSONArray()
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var contentViewBinding: MainListBinding
    /**
     * Empty until the first catalog arrives; every loaded item replaces it, and each later request
     * sends it.
     */
    private var eTag: String = ""

    fun onCatalogLoaded(catalogItem: CatalogItem) {
        eTag = catalogItem.eTag
        DebugLog.log(" :: Get eTag : $eTag")
        // pageNumber is incremented when a request is sent, so 2 means the first page has arrived
        if (pageNumber == 2) {
            contentViewBinding.setFragmentListBinding(catalogItem)
            contentViewBinding.setMainListBinding(AppContextHolder(this))
            // An empty first page shows an empty-state fragment in product_list_container, tagged
            // with its simple class name so the else branch can find it later.
            if(contentViewBinding.fragmentListBinding!!.products.isEmpty()){
                // The header stays visible while any option is selected, even though there are no
                // results.
                if(selectedOptions.length() ==0){
                    contentViewBinding.headerLayout.visibility = View.GONE
                }

                val transaction = activity?.supportFragmentManager?.beginTransaction()
                transaction?.add(R.id.product_list_container, EmptyStateFragment.newInstance("empty_cart.json", getString(R.string.empty_product_catalog), getString(R.string.try_different_category_or_search_keyword_maybe), false), EmptyStateFragment::class.java.simpleName)
                transaction?.commit()
            } else {
                // Removes an empty state left by an earlier empty result, found by the same tag it
                // was added with.
                val lastFrag = activity?.supportFragmentManager?.findFragmentByTag(EmptyStateFragment::class.java.simpleName)
                if (lastFrag != null) {
                    activity?.supportFragmentManager?.beginTransaction()?.remove(lastFrag)?.commit()
                }

                contentViewBinding.mainList.adapter = CriteriaAdapter(activity!!, contentViewBinding.fragmentListBinding!!.criteria)
                // The layout manager and scroll listener are set only while the list has no
                // adapter, so reloading the first page swaps the adapter without adding a second
                // listener.
                if (contentViewBinding.secondaryList.adapter == null) {
                    val columns = AppUtils.getProductViewType(activity!!)
                    // A value of 2 gives a two-column grid; any other value gives a vertical list.
                    if (columns == 2) {
                        gridLayoutManager = GridLayoutManager(activity!!, 2)
                        contentViewBinding.secondaryList.setLayoutManager(gridLayoutManager)
                    } else {
                        linearLayoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
                        contentViewBinding.secondaryList.setLayoutManager(linearLayoutManager)
                    }
                    contentViewBinding.secondaryList.addOnScrollListener(ScrollPaginationListener(this))
                }
                contentViewBinding.secondaryList.adapter = ProductListAdapter(this, contentViewBinding.fragmentListBinding!!.products)
            }

        } else {
            // Later pages are appended, and the inserted range starts at the old size: 20 items
            // plus 10 new gives size 30, so positions 20 to 29 are notified.
            contentViewBinding.fragmentListBinding!!.products.addAll(catalogItem.products)
            contentViewBinding.secondaryList.adapter?.notifyItemRangeInserted(contentViewBinding.fragmentListBinding!!.products.size - catalogItem.products.size, catalogItem.products.size)
        }
    }

    fun loadProducts() {
        try {
            // Before onCreateView the lateinit binding would throw, so nothing is requested.
            if (!::contentViewBinding.isInitialized) {
                return
            }
            contentViewBinding.setListFragmentBinding(true)
            // The request key is the MD5 hex of the method name, user, language, store, carousel
            // names, page and filters. The page is appended before the increment, so the key
            // matches the page being requested.
            if(activity != null){
                (activity as BaseActivity).setRequestKey(AppUtils.md5Hex(StringBuilder().append("getCatalogProductData").append(AppUtils.getUserId(activity!!).toString()).append(AppUtils.getLanguageCode(activity!!)).append(AppUtils.getStoreCode(activity!!)).append("customCarousel").append("hotDeals").append(pageNumber).append(selectedCriteria).append(
                        selectedOptions).toString()))
                // The work is subscribed on the io scheduler, and results are observed on the main
                // thread.
                getCatalogProductData(activity!!, eTag, "customCarousel", "hotDeals", pageNumber++, selectedCriteria, selectedOptions).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(ResponseSubscriber2(this, activity!!, false))
            }
        } catch (e: Exception) {
            // Any exception while building or subscribing ends the call without a dialog.
            return
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
    }

    /**
     * Search and notification are shown and share is hidden; findItem may return null, hence the
     * safe calls.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val searchMenu = menu.findItem(R.id.menu_item_search)
        searchMenu?.isVisible = true
        val notificationMenu = menu.findItem(R.id.menu_item_notification)
        notificationMenu?.isVisible = true
        val share = menu.findItem(R.id.menu_item_share)
        share?.isVisible = false
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        contentViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_deals, container, false)
        // Logged each time the view is created, not once per fragment.
        FirebaseAnalyticsHelper.logEvent("deals_ANDROID")
        return contentViewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_notification -> {
                val fm = activity?.supportFragmentManager
                fm?.let { BaseFragment3().show(it, BaseFragment3::class.java.simpleName) }
            }
            R.id.menu_item_search -> (activity as BaseActivity).openSearch()
        }
        // Returns false for every item, including the two it handles.
        return false
    }

    fun showErrorDialog(response: Any) {
        val errorItem = response as ApiResponse
        // The "customerNotExist" code shows nothing; any other code shows its message with a
        // single OK button.
        when (errorItem.errorCode) {
            "customerNotExist" -> {

            }
            else -> {
                DialogHelper.showConfirmDialog(activity!! as BaseActivity, getString(R.string.error), errorItem.message, false, getString(R.string.ok), ErrorOkClickListener(this), "", null)
            }
        }
    }

    public fun handleLoadError(throwable: Throwable) {
        // Offline or not modified: keep the content already shown, if any
        if (!NetworkUtils.isNetworkAvailable(activity!!) || (throwable is HttpException && throwable.code() == 304)) {
            // When offline or on a 304, the error is ignored only if a catalog is already bound;
            // with nothing shown, the dialog still appears.
            if(contentViewBinding.fragmentListBinding != null){
                return
            }
        }
        // Offers "try again" through DecrementRetryClickListener and "dismiss" through
        // PlainDismissClickListener.
        DialogHelper.showConfirmDialog(activity!! as BaseActivity, getString(R.string.error), NetworkUtils.getErrorMessage(activity!!, throwable), false, getString(R.string.try_again), DecrementRetryClickListener(this), getString(R.string.dismiss), PlainDismissClickListener)
    }
}
