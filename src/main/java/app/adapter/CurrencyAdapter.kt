/*
 * Shows each Currency as an item_nav_drawer_currencies row inflated with the sheet fragment's
 * context. Each bind sets the currency and a new CurrencySwitcher on the row's binding, then
 * flushes it at once.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.CurrencySheetFragment
import app.model.parcel.Currency
import app.ui.actions.CurrencySwitcher
import app.ui.binding.ItemSummaryBinding
import com.jalrivio.R

/**
 * Lists the store's currencies in the currency sheet. Tapping a row switches to that currency
 * through CurrencySwitcher, which restarts the app.
 */
class CurrencyAdapter(private val fragment: CurrencySheetFragment, private val items: ArrayList<Currency>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter creates only CurrencyViewHolder, so this cast cannot fail.
        val viewHolder = holder as CurrencyViewHolder
        viewHolder.binding?.setFilter(items[position])
        // A new switcher per bind; it is given no reference to the fragment or the list.
        viewHolder.binding?.setListModel(CurrencySwitcher())
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_nav_drawer_currencies, parent, false)
        return CurrencyViewHolder(view)
    }

    class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Bound once per holder and reused on every rebind; null leaves the row unbound.
         */
        val binding: ItemSummaryBinding? = DataBindingUtil.bind(view)
    }
}
