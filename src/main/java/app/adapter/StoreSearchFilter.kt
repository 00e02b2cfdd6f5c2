/*
 * Filters a StoreAddressAdapter's stores by name and shows either the matching list or the title
 * text when nothing matches. performFiltering writes the matches into the adapter's listCache and
 * returns that same list. publishResults then stores it as mListDataFilter, switches the
 * visibility of titleText and itemList, and redraws the adapter. An empty query resets the result
 * to the full mListData.
 */
package app.adapter

import android.view.View
import android.widget.Filter
import app.model.item.Store

internal class StoreSearchFilter(private val adapter:StoreAddressAdapter): Filter() {
    override fun performFiltering(constraint: CharSequence): FilterResults {
        val charString = constraint.toString()
        if (charString.isEmpty()) {
            // listCache is written from Filter's background thread, and for an empty query it
            // refers to the same list object as mListData.
            adapter.listCache = adapter.mListData
        } else {
            // keep the stores whose name contains the query, ignoring case
            val filtered = ArrayList<Store>()
            for (row in adapter.mListData) {
                // Both sides are lowercased, so the query "mar" matches a store named "Central
                // Market".
                if (row.name.toLowerCase().contains(charString.toLowerCase())) {
                    filtered.add(row)
                }
            }
            adapter.listCache = filtered
        }
        val filterResults = FilterResults()
        filterResults.values = adapter.listCache
        return filterResults
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        adapter.mListDataFilter = results.values as ArrayList<Store>
        if(adapter.mListDataFilter.size>0){
            adapter.mContext.mContentViewBinding.titleText.visibility = View.GONE
            adapter.mContext.mContentViewBinding.itemList.visibility = View.VISIBLE
        }else{
            adapter.mContext.mContentViewBinding.titleText.visibility = View.VISIBLE
            adapter.mContext.mContentViewBinding.itemList.visibility = View.GONE
        }

        adapter.notifyDataSetChanged()
    }
}
