/*
 * Shows a filterable list of stores as radio-style options inside StoreListBottomSheet. The row
 * count and the row data both come from mListDataFilter, which init points at the same list as
 * mListData. getFilter hands StoreSearchFilter a reference to this adapter. A row's button is
 * checked when the store's placeId equals the selectedAddress given at construction, so only
 * stores matching that id show as checked.
 */
package app.adapter

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.StoreListBottomSheet
import app.model.item.Store
import app.ui.actions.ProductDataBinder
import app.ui.binding.OptionBindingBase
import com.jalrivio.R

/**
 * selectedAddress is fixed at construction, so which row is checked changes only when a new
 * adapter is created.
 */
internal class StoreAddressAdapter(val mContext: StoreListBottomSheet, var mListData: ArrayList<Store>, private val selectedAddress: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    lateinit var mListDataFilter: ArrayList<Store>
    var listCache: ArrayList<Store>? = null

    // Filter listener
    override fun getFilter(): Filter {
        return StoreSearchFilter(this@StoreAddressAdapter)
    }

    override fun getItemCount(): Int {
        return mListDataFilter.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder: StoreAddressHolder = holder as StoreAddressHolder
        // position indexes mListDataFilter, the same list getItemCount sizes, so the two stay
        // consistent whatever that list holds.
        val contentValue = mListDataFilter[position]

        // Set item position
        itemViewHolder.binding?.setSelectedIndex(position)

        // Set store data
        itemViewHolder.binding?.setOptionModel(contentValue)

        // Set data binder
        itemViewHolder.binding?.setOptionHandler(ProductDataBinder(mContext))

        // Set highlight color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) itemViewHolder.binding?.optionButton?.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext.activity!!, R.color.color_most_used))
        // The highlight color is set on every API level. activity?. followed by !! throws if the
        // sheet is no longer attached to an activity.
        itemViewHolder.binding?.optionButton?.setHighlightColor(mContext.activity?.resources?.getColor(R.color.color_most_used)!!)

        // Check the currently selected store
        itemViewHolder.binding?.optionButton?.isChecked = selectedAddress == contentValue.placeId

        // Refresh view
        itemViewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext.context).inflate(R.layout.item_store_address, parent, false)
        return StoreAddressHolder(itemView)
    }

    private class StoreAddressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: OptionBindingBase? = DataBindingUtil.bind(itemView)
    }

    /**
     * Runs after the property initializers and before RecyclerView can call getItemCount, so the
     * lateinit mListDataFilter is always set. Both names then refer to the same ArrayList, so a
     * change made through one shows through the other until one of them is reassigned.
     */
    init {
        mListDataFilter = this.mListData as ArrayList<Store>
    }
}
