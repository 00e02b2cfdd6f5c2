/*
 * Lists store names in StoreFilterSheet, one row per Information entry in mListData. Each bind
 * sets the entry as the product variable and the row position as the position variable. It then
 * attaches a new StoreMarkerSelector built around the sheet and flushes the bindings. Rows are
 * inflated from the store-name layout with the sheet's context.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.StoreFilterSheet
import app.model.item.StoreLocatorResponseData
import app.ui.actions.StoreMarkerSelector
import app.ui.binding.ProductVariantBinding
import com.jalrivio.R

internal class StoreFinderNameAdapter(private val mFragment: StoreFilterSheet, private val mListData: ArrayList<StoreLocatorResponseData.Information>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is valid because onCreateViewHolder creates a NameHolder for every view type.
        val itemViewHolder: NameHolder = holder as NameHolder
        val contentValue = mListData[position]

        // Set store data
        itemViewHolder.binding?.setProduct(contentValue)

        // Set item position
        itemViewHolder.binding?.setPosition(position)

        // Set data binder
        itemViewHolder.binding?.setHandler(StoreMarkerSelector(mFragment))

        // Refresh view
        itemViewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the sheet's context, which is null while the sheet is detached.
        val itemView = LayoutInflater.from(mFragment.context).inflate(R.layout.item_store_finder_name, parent, false)
        return NameHolder(itemView)
    }

    private class NameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the layout has no data binding this is null, and onBindViewHolder leaves the row
         * unbound.
         */
        val binding: ProductVariantBinding? = DataBindingUtil.bind(itemView)
    }
}
