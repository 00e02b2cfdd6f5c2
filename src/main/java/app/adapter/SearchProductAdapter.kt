/*
 * Lists SuggestedProduct entries as search suggestion rows from item_search_suggestion_products.
 * Each bind sets the product as the row's section and a ProductIntentLauncher made from the
 * context as its section handler, then flushes the binding.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.dto.SuggestedProduct
import app.ui.actions.ProductIntentLauncher
import app.ui.binding.ItemSectionBinding
import com.jalrivio.R

/**
 * items is a var, so a caller can swap in a new suggestion list; replacing it does not refresh
 * rows by itself, only a notify call on this adapter does.
 */
class SearchProductAdapter(private val context: Context, var items: ArrayList<SuggestedProduct>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchProductViewHolder

        val model: SuggestedProduct = items[position]
        viewHolder.binding?.setSection(model)
        // A new launcher is created for each bind; it is given only the context, not the bound
        // product.
        viewHolder.binding?.setSectionHandler(ProductIntentLauncher(context))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            SearchProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_suggestion_products, parent, false))

    // View Holder
    internal class SearchProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemSectionBinding? = DataBindingUtil.bind(view)
    }
}
