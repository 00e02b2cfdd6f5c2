/*
 * Shows OrderItem rows in a RecyclerView inflated from item_order_items. On each bind the row
 * receives its item as page data, the single title string passed to the adapter, and an
 * ActivityNavigator built from the adapter's context as the callback. Each holder creates its
 * binding once, and binds reuse it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.OrderItem
import app.ui.actions.ActivityNavigator
import app.ui.binding.ProductCardBase
import com.jalrivio.R

class OrderItemAdapter(private val context: Context, private val items: ArrayList<OrderItem>,private val title: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only OrderViewHolder.
        val viewHolder = holder as OrderViewHolder
        val item = items[position]
        viewHolder.binding?.setPageData(item)
        // Every row gets the same title, fixed when the adapter was constructed.
        viewHolder.binding?.setTitle(title)
        // A new ActivityNavigator is created per bind, each wrapping the same context.
        viewHolder.binding?.setCallback(ActivityNavigator(context))
        // Applies the bound values now so a recycled row does not show the previous item.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RecyclerView attaches the inflated row itself, hence attachToRoot is false.
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_items, parent, false)
        return OrderViewHolder(view)
    }

    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: ProductCardBase? = null

        init {
            binding = DataBindingUtil.bind(view)
        }
    }
}
