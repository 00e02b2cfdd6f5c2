/*
 * Compares products in rows that each scroll horizontally. loadCompareProducts requests the list
 * on the IO scheduler and passes it, on the main thread, to a CompareListObserver that holds this
 * activity. showList binds the data and clears any earlier empty state. It then shows either a new
 * empty state or rebuilds the rows. Every row gets an integer tag plus scroll and touch listeners
 * that share this activity, and headerIndex is the state they coordinate through. renderData and
 * showError only open dialogs, whose listeners lead onward from there.
 */
package com.jalrivio.activities

import app.BR
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CompareProductAdapter
import app.adapter.CompareProductsAdapter
import app.deals.EmptyStateFragment
import app.listeners.CompareDialogClickListener
import app.listeners.CompareListObserver
import app.listeners.CompareScrollListener
import app.listeners.CompareTouchListener
import app.logging.getCompareList
import app.model.compare.CompareListData
import app.ui.binding.ItemCompareAttributeBinding
import app.ui.binding.RecyclerListBinding2
import app.ui.binding.TitleBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.CompareProductsClickListener

/**
 * Products side by side: a row of product cards, a row of add-to-cart buttons and one row of
 * values per attribute. The rows scroll together, led by the one the user touches.
 */
class CompareProductsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the first load; showList and linkRow read it.
     */
    lateinit var binding: RecyclerListBinding2

    /** Tag of the row the user touched last; only that row's scrolling moves the others. */
    var headerIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compare_products)
        // The layout has no toolbar of its own: the theme's action bar carries the title.
        title = getString(R.string.activity_title_compare_products)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadCompareProducts()
    }

    fun loadCompareProducts() {
        binding.setVisible(true)
        getCompareList(this, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(CompareListObserver(this, this, false))
    }

    fun showList(data: CompareListData) {
        binding.setVariable(BR.data, data)
        // The old empty state is removed first, so a repeated showList (for example after trying
        // again) does not stack fragments. The same tag is used here and when the fragment is
        // added.
        val emptyState = supportFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.simpleName)
        if (emptyState != null) {
            supportFragmentManager.beginTransaction().remove(emptyState).commitAllowingStateLoss()
        }
        if (data.products.isEmpty()) {
            // Added on android.R.id.content, over the whole content view. commitAllowingStateLoss
            // lets the commit run even after the state has been saved, at the cost of the change
            // being lost on restore.
            supportFragmentManager.beginTransaction().add(
                android.R.id.content, EmptyStateFragment.newInstance(
                    "empty_compare_list.json", getString(R.string.empty_compare_list),
                    getString(R.string.add_item_to_your_compare_list_now), false
                ), EmptyStateFragment::class.java.simpleName
            ).commitAllowingStateLoss()
            // Returning here skips all row building, so nothing below runs for an empty product
            // list.
            return
        }
        // Row tags: 0 the product cards (secondaryList), 1 the add-to-cart buttons (recyclerView),
        // 2 and on the attributes, whose rows go in emptyState (the attributes container).
        linkRow(binding.secondaryList, 0)
        binding.secondaryList.adapter = CompareProductAdapter(this, data.products)
        linkRow(binding.recyclerView, 1)
        binding.recyclerView.adapter = CompareProductsAdapter(this, data.products)
        // Drops the attribute rows from an earlier showList before fresh ones are inflated.
        binding.emptyState.removeAllViews()
        // With three attributes the rows get tags 2, 3 and 4, after the product cards (0) and
        // buttons (1).
        for ((index, attribute) in data.items.withIndex()) {
            val row = DataBindingUtil.inflate<ItemCompareAttributeBinding>(
                LayoutInflater.from(this), R.layout.item_compare_products_attribute, binding.emptyState, false
            )
            row.title.text = attribute.attributeName
            // Offsetting by 2 keeps attribute tags from colliding with the two fixed rows.
            linkRow(row.list, index + 2)
            row.list.adapter = AttributeValueAdapter(attribute.value)
            binding.emptyState.addView(row.root)
        }
    }

    private fun linkRow(row: RecyclerView, tag: Int) {
        // The tag is set on every call, even for a row that was linked before.
        row.tag = tag
        // The layout manager doubles as an "already linked" mark. secondaryList and recyclerView
        // outlive repeated showList calls and would otherwise collect a second set of listeners.
        // Freshly inflated attribute rows always pass this check.
        if (row.layoutManager == null) {
            row.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            row.addOnScrollListener(CompareScrollListener(this))
            row.addOnItemTouchListener(CompareTouchListener(this))
        }
    }

    /** success false: the server's message, then the list is asked for again. */
    fun renderData(data: CompareListData) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), data.message, false,
            getString(R.string.try_again), CompareDialogClickListener(this), null, null
        )
    }

    fun showError(e: Throwable) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), CompareProductsClickListener(0, this),
            getString(R.string.dismiss), CompareProductsClickListener(1, this)
        )
    }

    /** One attribute's values, one cell per product. */
    inner class AttributeValueAdapter(private val values: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The cell count follows this attribute's values, not the number of products.
         */
        override fun getItemCount(): Int = values.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = DataBindingUtil.inflate<TitleBinding>(
                LayoutInflater.from(this@CompareProductsActivity), R.layout.item_compare_products_attribute_value, parent, false
            )
            // A plain holder is enough, because onBindViewHolder gets the binding back from
            // itemView.
            return object : RecyclerView.ViewHolder(cell.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getBinding returns the binding created at inflate time, or null. The safe calls then
            // skip the bind.
            val cell = DataBindingUtil.getBinding<TitleBinding>(holder.itemView)
            cell?.setTitle(values[position])
            // Applies the title at once, so a recycled cell does not show its previous value for a
            // frame.
            cell?.executePendingBindings()
        }
    }
}
