/*
 * Displays product LabelValue pairs as item_product_additional_info rows, giving each row only its
 * pair and binding no click handler.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.product.model.LabelValue
import app.ui.binding.ProductAdditionalInfoItemBinding

import com.jalrivio.R

import java.util.ArrayList

class ProductAdditionalInfoAdapter(private val context: Context, private val items: ArrayList<LabelValue>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ProductAdditionalInfoViewHolder.
        holder as ProductAdditionalInfoViewHolder
        val labelValue = items[position]
        holder.binding?.setItem(labelValue)
        // Applies the pair immediately so a reused row never shows the previous label and value.
        holder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val rowView = inflater.inflate(R.layout.item_product_additional_info, parent, false)

        return ProductAdditionalInfoViewHolder(rowView)
    }

    internal class ProductAdditionalInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per inflated row and reused for every later position; a null binding makes
         * onBindViewHolder skip the row.
         */
        val binding: ProductAdditionalInfoItemBinding? = DataBindingUtil.bind(itemView)
    }
}
