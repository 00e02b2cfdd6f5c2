/*
 * Lists OrderSummary entries as item_my_orders rows, binding each summary and an OrderNavigator
 * tied to that order's orderId. It takes a plain Context, so it does not depend on any particular
 * activity.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.cart.OrderSummary
import app.ui.actions.OrderNavigator
import app.ui.binding.OrderDetailsBindingBase

import com.jalrivio.R

import java.util.ArrayList

class OrdersAdapter(private val context: Context, private val items: ArrayList<OrderSummary>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val rowView = inflater.inflate(R.layout.item_my_orders, parent, false)

        return OrdersViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because only OrdersViewHolder is created here.
        holder as OrdersViewHolder
        val li = items[position]
        holder.binding?.setOrderInfo(li)
        // The handler receives this row's orderId, so rebinding the row for another position
        // replaces it with a handler for the new order.
        holder.binding?.setHandler(OrderNavigator(context, li.orderId))
        // Applies the new values at once so the row never shows the previous order.
        holder.binding?.executePendingBindings()
    }

    internal class OrdersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: OrderDetailsBindingBase?  = DataBindingUtil.bind(itemView)
    }
}
