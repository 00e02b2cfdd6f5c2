package app.adapter

import android.view.View
import android.widget.Filter
import com.jalrivio.models.store.StoreData

class StoreSearchFilter(private val adapter:StoreAddressAdapter): Filter() {
    /**
     * Filter runs this off the main thread. An empty query puts the unfiltered mListData itself,
     * not a copy, into mFilterData.
     */
    override fun performFiltering(constraint: CharSequence): FilterResults {
        val charString = constraint.toString()
        if (charString.isEmpty()) {
            adapter.mFilterData = adapter.mListData
        } else {
            // keep the stores whose name contains the query, ignoring case
            val filtered = ArrayList<StoreData>()
            for (row in adapter.mListData) {
                // Case-insensitive substring match, so "ROAD" matches "Ring road".
                if (row.name.toLowerCase().contains(charString.toLowerCase())) {
                    filtered.add(row)
                }
            }
            adapter.mFilterData = filtered
        }
        val filterResults = FilterResults()
        filterResults.values = adapter.mFilterData
        return filterResults
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        // This is the list stored in performFiltering. With no match, the empty-state view
        // replaces the store list.
        adapter.mListDataFilter = results.values as ArrayList<StoreData>
        if(adapter.mListDataFilter.size>0){
            adapter.mContext.mContentViewBinding.norecordsFound.visibility = View.GONE
            adapter.mContext.mContentViewBinding.mrecycleViewStoreList.visibility = View.VISIBLE
        }else{
            adapter.mContext.mContentViewBinding.norecordsFound.visibility = View.VISIBLE
            adapter.mContext.mContentViewBinding.mrecycleViewStoreList.visibility = View.GONE
        }

        adapter.notifyDataSetChanged()
    }
}
