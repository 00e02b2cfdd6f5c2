/*
 * Matches categories whose name contains the query, ignoring case, and hands the result to a
 * CategoryAdapter. performFiltering builds the list from the adapter's full mListData and keeps it
 * in mFilterData. publishResults then makes it the shown list, toggles the fragment between its
 * empty text and result list, and refreshes the adapter.
 */
package app.adapter

import android.view.View
import android.widget.Filter
import app.model.parcel.Category
import java.util.Locale

class CategoryFilter(private val adapter: CategoryAdapter) : Filter() {

    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val charString = charSequence.toString()
        // An empty query shows the full list object itself, not a copy.
        if (charString.isEmpty()) {
            adapter.mFilterData = adapter.mListData;
        } else {
            val filteredList = ArrayList<Category>()
            for (key in adapter.mListData) {
                // Both sides are lowercased with the default locale, so "sho" matches "Shoes"; a
                // category with a null name throws here.
                if (key.name!!.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))) {
                    filteredList.add(key)
                }
            }
            adapter.mFilterData = filteredList
        }
        val filterResults = FilterResults()
        filterResults.values = adapter.mFilterData
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        adapter.mListDataFilter = filterResults.values as ArrayList<Category>
        if (adapter.mListDataFilter.size > 0) {
            adapter.mFragmentContext.mContentViewBinding.emptyText.visibility = View.GONE;
            adapter.mFragmentContext.mContentViewBinding.resultList.visibility = View.VISIBLE
        } else {
            adapter.mFragmentContext.mContentViewBinding.emptyText.visibility = View.VISIBLE;
            adapter.mFragmentContext.mContentViewBinding.resultList.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

}
