/*
 * Lists the OrderLine entries of a shipment, each in a row inflated from
 * item_order_shipment_items. The row's binding receives the line as its price variable and is
 * executed immediately. The binding is created once per holder, and the list is displayed as
 * passed in.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.OrderLine
import app.ui.binding.PriceBinding
import com.jalrivio.R

class ShipmentAdapter(private val context: Context, private val items: ArrayList<OrderLine>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because only ShipmentViewHolder is ever created by this adapter.
        val viewHolder = holder as ShipmentViewHolder
        val item = items[position]
        viewHolder.binding?.setPrice(item)
        // Applies the line at once so a recycled row never shows the previous shipment line.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RecyclerView adds the row, so it is inflated without attaching.
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_shipment_items, parent, false)
        return ShipmentViewHolder(view)
    }

    class ShipmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: PriceBinding? = null

        init {
            // The binding is made once here and reused for every bind of this holder.
            binding = DataBindingUtil.bind(view)
        }
    }
}
