/*
 * Shows featured Category entries as item_featured_category rows on the home screen, passing each
 * category as the binding's item and a CategoryNavigator on the HomeActivity through its user
 * setter.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.model.parcel.Category
import app.ui.actions.CategoryNavigator
import app.ui.binding.ProfileHeaderBinding

import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

import java.util.ArrayList

class FeaturedCategoryAdapter(private val activity: HomeActivity, private val items: ArrayList<Category>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only FeaturedCategoryViewHolder.
        holder as FeaturedCategoryViewHolder
        val category = items[position]
        holder.binding?.setItem(category)
        // A fresh CategoryNavigator is made on each bind, all wrapping the same activity.
        holder.binding?.setUser(CategoryNavigator(activity))
        // Applies the bindings at once so a reused row does not flash the previous category.
        holder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val rowView = inflater.inflate(R.layout.item_featured_category, parent, false)

        return FeaturedCategoryViewHolder(rowView)
    }

    internal class FeaturedCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created once per row view and reused on every later bind; if it is null, each set call
         * in onBindViewHolder is skipped.
         */
        val binding: ProfileHeaderBinding? = DataBindingUtil.bind(itemView)
    }
}
