/*
 * Binds SearchTerm entries into item_search_term rows. Each row's binding gets the term through
 * its priceModel variable and a SearchNavigator as click handler; the navigator is built with no
 * arguments, so it holds no reference to this adapter or its context.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.dto.SearchTerm
import app.ui.actions.SearchNavigator
import app.ui.binding.BasePriceBinding
import com.jalrivio.R

class SearchTermAdapter(private val context: Context, private val items: ArrayList<SearchTerm>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchTermViewHolder

        val searchTerm: SearchTerm = items[position]
        // The SearchTerm goes into the variable named priceModel unchanged; no conversion happens
        // here.
        viewHolder.binding?.setPriceModel(searchTerm)
        // A separate SearchNavigator is created on every bind; no instance is shared between rows.
        viewHolder.binding?.setClickHandler(SearchNavigator())
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            SearchTermViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_term, parent, false))

    // View Holder
    internal class SearchTermViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: BasePriceBinding? = DataBindingUtil.bind(view)
    }
}
