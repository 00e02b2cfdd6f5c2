/*
 * Displays LabelledValue entries from app.cart as order-total rows inflated from
 * item_order_totals. Each row's binding receives its entry as the state variable and is flushed
 * immediately. Holders create their binding once, and the list is shown exactly as passed in.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.LabelledValue
import app.ui.binding.CatalogItemBinding
import com.jalrivio.R

class OrderTotalsAdapter(private val context: Context, private val items: ArrayList<LabelledValue>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because only TotalsViewHolder instances are created below.
        val viewHolder = holder as TotalsViewHolder
        val item = items[position]
        viewHolder.binding?.setState(item)
        // Applies the new state at once so reused rows do not show an old total.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated unattached; RecyclerView adds the row to the parent.
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_totals, parent, false)
        return TotalsViewHolder(view)
    }

    class TotalsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: CatalogItemBinding? = null

        init {
            // The binding is created once per holder and reused on every bind.
            binding = DataBindingUtil.bind(view)
        }
    }
}
