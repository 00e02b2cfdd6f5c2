/*
 * Shows TagItem suggestions beneath a MaterialSearchView, one item_search_suggestion_tags row
 * each. The search view serves both as the inflater's context source, through its mContext, and as
 * the target of the SearchSubmitHandler each bound row receives as its presenter.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.dto.TagItem
import app.search.MaterialSearchView
import app.ui.actions.SearchSubmitHandler
import app.ui.binding.PageBinding
import com.jalrivio.R

/**
 * items is a var, so the tag list can be replaced from outside; rows change only once this adapter
 * is notified.
 */
class SearchTagAdapter(private val searchView: MaterialSearchView, var items: ArrayList<TagItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchTagViewHolder

        val model: TagItem = items[position]
        viewHolder.binding?.setViewModel(model)
        // Every bind builds its own SearchSubmitHandler around the same search view.
        viewHolder.binding?.setPresenter(SearchSubmitHandler(searchView))
        viewHolder.binding?.executePendingBindings()
    }

    /**
     * Inflation uses the search view's mContext because the adapter takes no Context of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            SearchTagViewHolder(LayoutInflater.from(searchView.mContext).inflate(R.layout.item_search_suggestion_tags, parent, false))

    // View Holder
    internal class SearchTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: PageBinding? = DataBindingUtil.bind(view)
    }
}
