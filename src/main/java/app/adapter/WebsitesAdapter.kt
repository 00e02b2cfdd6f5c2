/*
 * Binds each Store and a WebsiteSwitcher to an item_nav_drawer_websites row inflated with the
 * sheet fragment's context. Besides the bound handler, each bind also sets a click listener on the
 * row's rootLayout in code.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.WebsitesBottomSheetFragment
import app.model.parcel.Store
import app.ui.actions.WebsiteSwitcher
import app.ui.binding.FilterPanelBinding
import com.jalrivio.R

/**
 * The websites of the store switcher. A tap on a row switches to that website's store.
 */
class WebsitesAdapter(private val fragment: WebsitesBottomSheetFragment, private val items: ArrayList<Store>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WebsiteViewHolder
        // Read into a local so the click lambda captures this row's store rather than a position.
        val store = items[position]
        viewHolder.binding?.setFilterModel(store)
        viewHolder.binding?.setFilterOptions(WebsiteSwitcher())
        // Replaced on every bind, so a recycled row switches to the store it now shows; the lambda
        // makes a new switcher per click.
        viewHolder.binding?.rootLayout?.setOnClickListener { WebsiteSwitcher().switchWebsite(it, store) }
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_nav_drawer_websites, parent, false)
        return WebsiteViewHolder(view)
    }

    class WebsiteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: FilterPanelBinding? = DataBindingUtil.bind(view)
    }
}
