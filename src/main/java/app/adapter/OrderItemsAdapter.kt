/*
 * Shows each OrderItem in an item_order_items_for_review row. The holder binds the row once. Each
 * bind sets the item and a SecondaryFragmentHolder around the bottom sheet, so the row's handler
 * works on the sheet that hosts the list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.OrderItem
import app.deals.OrderItemsBottomSheet
import app.ui.actions.SecondaryFragmentHolder
import app.ui.binding.ProductItemBinding
import com.jalrivio.R

/**
 * The items of an order, offered for review. A tap closes the sheet and opens the review form for
 * that product.
 */
class OrderItemsAdapter(private val fragment: OrderItemsBottomSheet, private val items: ArrayList<OrderItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OrderItemsViewHolder
        viewHolder.binding?.setProduct(items[position])
        // A new holder per bind, each wrapping the same sheet fragment.
        viewHolder.binding?.setHandler(SecondaryFragmentHolder(fragment))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated from the sheet's context and not attached, since RecyclerView attaches rows
        // itself.
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_order_items_for_review, parent, false)
        return OrderItemsViewHolder(view)
    }

    class OrderItemsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Null leaves the ?. calls in onBindViewHolder without effect.
         */
        val binding: ProductItemBinding? = DataBindingUtil.bind(view)
    }
}
