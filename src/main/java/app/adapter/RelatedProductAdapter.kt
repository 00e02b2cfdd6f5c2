/*
 * Shows related ProductItem entries as item_related_product cards. Each bind gives the card its
 * product as detail, the row position as quantity, and a ProductActions built from the context and
 * the whole item list, so the actions object holds every product, not only the bound one.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductItem
import app.ui.actions.ProductActions
import app.ui.binding.CardItemBinding5
import com.jalrivio.R

class RelatedProductAdapter(private val context: Context, private val items: ArrayList<ProductItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RelatedProductViewHolder

        val model: ProductItem = items[position]
        // The quantity variable receives the adapter position: the first card gets 0, the second
        // 1, and so on.
        viewHolder.binding?.setQuantity(position)

        viewHolder.binding?.setDetail(model)
        // ProductActions receives the full items list rather than the single model, and a new
        // instance is made on every bind.
        viewHolder.binding?.setSummary(ProductActions(context, items))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            RelatedProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_related_product, parent, false))

    // View Holder
    internal class RelatedProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CardItemBinding5? = DataBindingUtil.bind(view)
    }
}
