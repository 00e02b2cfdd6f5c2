/*
 * Lists sub-Category entries as item_sub_categories rows, binding each category as the view state
 * and a CatalogNavigator3 built on the given Context as its actions.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.model.parcel.Category
import app.ui.actions.CatalogNavigator3
import app.ui.binding.DetailBindingBase

import com.jalrivio.R

import java.util.ArrayList

class SubCategoryAdapter(private val context: Context, private val items: ArrayList<Category>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds since onCreateViewHolder returns only SubCategoryViewHolder.
        holder as SubCategoryViewHolder
        val category = items[position]
        holder.binding?.setViewState(category)
        // A new CatalogNavigator3 is built on every bind, each using the adapter's Context.
        holder.binding?.setActions(CatalogNavigator3(context))
        // Applies the bindings now so a reused row does not show the previous category.
        holder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val rowView = inflater.inflate(R.layout.item_sub_categories, parent, false)

        return SubCategoryViewHolder(rowView)
    }

    internal class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: DetailBindingBase? = DataBindingUtil.bind(itemView)
    }
}
