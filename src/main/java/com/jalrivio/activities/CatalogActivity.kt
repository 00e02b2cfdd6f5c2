package com.jalrivio.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CatalogProductAdapter
import app.deals.EmptyStateFragment
import app.listeners.CatalogProductsCallback
import app.listeners.CatalogScrollListener
import app.logging.getCatalogProductData
import app.model.catalog.CatalogItem
import app.ui.actions.CatalogHolder
import app.ui.binding.CatalogProductsBinding
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import retrofit2.HttpException
import unnamed.CatalogClickListener
import unnamed.CatalogDialogListener

/**
 * A paged product list: extras catalogType ("category", "search", "advSearch", "customCollection";
 * a "brand" extra instead means a brand's products), catalogTitle and catalogId. Sort and filter
 * choices reload from page 1; scrolling near the end loads the next page.
 */
class CatalogActivity : BaseActivity() {

    lateinit var contentViewBinding: CatalogProductsBinding

    var catalogType = ""
    var catalogId = ""

    /** The typed query of a search list ("" otherwise); the filter sheet opens for it without filters. */
    var searchQuery = ""

    /** The page the next request asks for; it moves up by one each time a request is sent. */
    var pageNumber = 1

    /** [sort key, 0|1], written by the sort sheet. */
    var selectedCriteria = JSONArray()

    /** Attribute code to chosen option value, written by the filter sheet. */
    val selectedFilters = LinkedHashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_catalog)
        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        contentViewBinding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = intent.getStringExtra("catalogTitle") ?: ""

        catalogType = intent.getStringExtra("catalogType") ?: (intent.getStringExtra("brand") ?: "category")
        catalogId = intent.getStringExtra("catalogId") ?: ""
        if (catalogType == "search") {
            searchQuery = catalogId
        }

        contentViewBinding.setCatalogConfig(CatalogHolder(this))
        // View mode 1 is the list layout, any other value the two-column grid.
        contentViewBinding.productsRv.layoutManager = if (AppUtils.getCatalogViewMode(this) == 1)
            LinearLayoutManager(this) else GridLayoutManager(this, 2)
        contentViewBinding.productsRv.addOnScrollListener(CatalogScrollListener(this))
        loadProducts()
    }

    /** Requests the page pageNumber points at, then advances it (2 after the first page is asked for). */
    fun loadProducts() {
        contentViewBinding.setHasProducts(true)
        // Each chosen filter goes as a [code, value] pair.
        val filterData = JSONArray()
        for ((code, value) in selectedFilters) {
            filterData.put(JSONArray().put(code).put(value))
        }
        getCatalogProductData(this, "", catalogType, catalogId, pageNumber++, selectedCriteria, filterData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(CatalogProductsCallback(this, this, false))
    }

    fun showProducts(catalog: CatalogItem) {
        if (pageNumber == 2) {
            contentViewBinding.setProductsViewModel(catalog)
            contentViewBinding.setSortEnabled(selectedCriteria.length() > 0)
            contentViewBinding.setFilterEnabled(selectedFilters.isNotEmpty())
            val emptyState = supportFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.simpleName)
            if (emptyState != null) {
                supportFragmentManager.beginTransaction().remove(emptyState).commitAllowingStateLoss()
            }
            if (catalog.products.isEmpty()) {
                if (selectedCriteria.length() == 0 && selectedFilters.isEmpty()) {
                    contentViewBinding.productsOptionsLayout.visibility = View.GONE
                }
                supportFragmentManager.beginTransaction().add(
                    R.id.product_list_container, EmptyStateFragment.newInstance(
                        "empty_cart.json", getString(R.string.empty_product_catalog),
                        getString(R.string.try_different_category_or_search_keyword_maybe), false
                    ), EmptyStateFragment::class.java.simpleName
                ).commitAllowingStateLoss()
            }
            contentViewBinding.productsRv.adapter = CatalogProductAdapter(this, catalog.products)
        } else {
            val products = contentViewBinding.mProductsViewModel!!.products
            products.addAll(catalog.products)
            contentViewBinding.productsRv.adapter?.notifyItemRangeInserted(products.size - catalog.products.size, catalog.products.size)
        }
    }

    /** success false: the message, then try again or close. */
    fun handleMessage(catalog: CatalogItem) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), catalog.message, false,
            getString(R.string.try_again), CatalogDialogListener(0, this),
            getString(R.string.dismiss), CatalogDialogListener(1, this)
        )
    }

    fun handleLoadError(e: Throwable) {
        // Offline or not modified: keep the products already shown.
        if ((!NetworkUtils.isNetworkAvailable(this) || (e is HttpException && e.code() == 304))
            && contentViewBinding.mProductsViewModel != null
        ) {
            pageNumber--
            return
        }
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), CatalogClickListener(0, this),
            getString(R.string.dismiss), CatalogClickListener(1, this)
        )
    }
}
