/*
 * Displays price detail rows from a list of LabelValue entries, imported here under the alias
 * PriceDetail. Each row is inflated from item_price_details, and its binding receives the entry as
 * the profile variable. Holders bind their view once and reuse the binding.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.LabelValue as PriceDetail
import app.ui.binding.ProfileBinding
import com.jalrivio.R

class PriceDetailsAdapter(private val context: Context, private val items: ArrayList<PriceDetail>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only PriceViewHolder.
        val viewHolder = holder as PriceViewHolder
        val item = items[position]
        viewHolder.binding?.setProfile(item)
        // Pushes the entry into the views right away, avoiding stale text on recycled rows.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false since RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_price_details, parent, false)
        return PriceViewHolder(view)
    }

    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: ProfileBinding? = null

        init {
            // One binding per holder, kept for the holder's lifetime.
            binding = DataBindingUtil.bind(view)
        }
    }
}
