/*
 * Displays a searchable list of Brand rows for BrandActivity and acts as the Filterable source for
 * BrandFilter. The full list stays in allItems, while visibleItems is what the list counts and
 * binds; BrandFilter replaces visibleItems with its result. filteredItems is a holding slot the
 * filter writes before publishing.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.parcel.Brand
import app.ui.actions.CatalogNavigator
import app.ui.binding.ProductItemBinding4
import com.jalrivio.R
import com.jalrivio.activities.BrandActivity

class BrandDetailAdapter(val activity: BrandActivity, val allItems: ArrayList<Brand>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Uninitialized until BrandFilter.performFiltering first runs; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filteredItems: ArrayList<Brand>
    /**
     * Starts as the very same list object as allItems, so before any filtering every brand is
     * shown.
     */
    var visibleItems: ArrayList<Brand> = allItems

    /**
     * Each call returns a new BrandFilter bound to this adapter.
     */
    override fun getFilter(): Filter = BrandFilter(this)

    /**
     * Counts visibleItems, not allItems, so the row count follows the last published filter
     * result.
     */
    override fun getItemCount(): Int = visibleItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BrandDetailViewHolder

        val model: Brand = visibleItems[position]
        viewHolder.binding?.setItem(model)
        viewHolder.binding?.setActions(CatalogNavigator(activity))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BrandDetailViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_brand_detail, parent, false))

    // View Holder
    internal class BrandDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ProductItemBinding4? = DataBindingUtil.bind(view)
    }
}
