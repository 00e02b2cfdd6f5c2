/*
 * Binds each search term to an item_recent_searches row inflated with the search view's context,
 * with a new SearchHandler around that search view. The terms come in as a read-only List, so the
 * adapter cannot change them.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.MaterialSearchView
import app.ui.actions.SearchHandler
import app.ui.binding.TitleBinding4
import com.jalrivio.R

/**
 * The recent search terms under the search field. A tap searches that term again.
 */
class RecentSearchAdapter(private val searchView: MaterialSearchView, private val items: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RecentSearchViewHolder
        // The term string itself is the row's text.
        viewHolder.binding?.setTitleText(items[position])
        // One handler per bind, each holding the same search view.
        viewHolder.binding?.setTitleHandler(SearchHandler(searchView))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(searchView.mContext).inflate(R.layout.item_recent_searches, parent, false)
        return RecentSearchViewHolder(view)
    }

    class RecentSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: TitleBinding4? = DataBindingUtil.bind(view)
    }
}
