/*
 * Lists store locations in StoreFilterSheet, one row per Information entry in mListData. Each bind
 * sets the entry as the data variable and the row position as the duration variable. It then
 * attaches a new StoreItemSelector built around the sheet and flushes the bindings so the row
 * updates at once. Rows are inflated with the sheet's context.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.StoreFilterSheet
import app.model.item.StoreLocatorResponseData
import app.ui.actions.StoreItemSelector
import app.ui.binding.ProductAttributeBinding
import com.jalrivio.R

internal class StoreFinderLocationAdapter(private val mFragment: StoreFilterSheet, private val mListData: ArrayList<StoreLocatorResponseData.Information>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder always returns a LocationHolder for every
        // view type.
        val itemViewHolder: LocationHolder = holder as LocationHolder
        val contentValue = mListData[position]

        // Set store data
        itemViewHolder.binding?.setData(contentValue)

        // Set item position
        itemViewHolder.binding?.setDuration(position)

        // Set data binder
        itemViewHolder.binding?.setSelector(StoreItemSelector(mFragment))

        // Refresh view
        itemViewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // mFragment.context is null while the sheet is detached, so rows can only be created while
        // it is attached.
        val itemView = LayoutInflater.from(mFragment.context).inflate(R.layout.item_store_finder_location, parent, false)
        return LocationHolder(itemView)
    }

    private class LocationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null binding makes the ?. calls in onBindViewHolder skip all data.
         */
        val binding: ProductAttributeBinding? = DataBindingUtil.bind(itemView)
    }
}
