/*
 * Narrows a BrandDetailAdapter's brands to those whose defaultBrandLabel contains the query text.
 * performFiltering builds the matching list and stores it in the adapter's filteredItems;
 * publishResults then makes it visibleItems, switches between the empty-state title and the list
 * in the owning activity, and refreshes all rows.
 */
package app.adapter

import android.view.View
import android.widget.Filter
import app.model.parcel.Brand

class BrandFilter(private val adapter: BrandDetailAdapter) : Filter() {
    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        val charString = charSequence.toString()
        if (charString.isEmpty()) {
            // An empty query restores the full list, handing over allItems itself rather than a
            // copy.
            adapter.filteredItems = adapter.allItems
        } else {
            val filtered = ArrayList<Brand>()
            for (row in adapter.allItems) {
                // Matching is case-insensitive and by substring, and brands with a null label
                // never match; for query "AC", labels "Acorn" and "Black" both match.
                if (row.defaultBrandLabel != null && row.defaultBrandLabel!!.toLowerCase().contains(charString.toLowerCase())) {
                    filtered.add(row)
                }
            }

            adapter.filteredItems = filtered
        }

        val filterResults = Filter.FilterResults()
        filterResults.values = adapter.filteredItems
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
        // The cast holds because performFiltering always stores an ArrayList<Brand> in values.
        adapter.visibleItems = filterResults.values as ArrayList<Brand>

        // With no matches the title view replaces the list; with one or more matches the list is
        // shown and the title hidden.
        if (adapter.visibleItems.size > 0) {
            adapter.activity.mContentViewBinding.mTitleView.visibility = View.GONE
            adapter.activity.mContentViewBinding.mList.visibility = View.VISIBLE
        } else {
            adapter.activity.mContentViewBinding.mTitleView.visibility = View.VISIBLE
            adapter.activity.mContentViewBinding.mList.visibility = View.GONE
        }

        // refresh the list with filtered data
        adapter.notifyDataSetChanged()
    }
}
