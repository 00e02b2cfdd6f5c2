/*
 * Shows each String in the list as the title of an item_tier_price row; the adapter does no
 * formatting of its own.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TitleCountBinding

import com.jalrivio.R

import java.util.ArrayList

class TierPriceAdapter(private val context: Context, private val items: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only TierPriceViewHolder.
        holder as TierPriceViewHolder
        val  title= items[position]
        holder.binding?.setTitle(title)
        // Applies the title at once so a reused row never shows the previous text.
        holder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val rowView = inflater.inflate(R.layout.item_tier_price, parent, false)

        return TierPriceViewHolder(rowView)
    }

    internal class TierPriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per row view; if it is null, onBindViewHolder leaves the row as inflated.
         */
        val binding: TitleCountBinding? = DataBindingUtil.bind(itemView)
    }
}
