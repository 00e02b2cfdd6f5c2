/*
 * Shows a list of categories as rows of item_search_view_category, inflated with the search view's
 * context. onCreateViewHolder inflates a row and binds it once in the holder. onBindViewHolder
 * sets the row's category and a new CategoryNavigator3 for the search view, then flushes the
 * binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.parcel.Category
import app.search.MaterialSearchView
import app.ui.actions.CategoryNavigator3
import app.ui.binding.CardBindingBase3
import com.jalrivio.R

/**
 * The stored categories shown under the search field. A tap opens the category.
 */
class CategoryAdapter2(private val searchView: MaterialSearchView, private val items: ArrayList<Category>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CategoryViewHolder is created by this adapter, so the cast holds.
        val viewHolder = holder as CategoryViewHolder
        viewHolder.binding?.setProductModel(items[position])
        viewHolder.binding?.setProductState(CategoryNavigator3(searchView))
        // Applies the new values now, so a recycled row does not show the previous category for a
        // frame.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(searchView.mContext).inflate(R.layout.item_search_view_category, parent, false)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Bound once per holder and reused on each rebind; when null, the ?. calls leave the row
         * unbound.
         */
        val binding: CardBindingBase3? = DataBindingUtil.bind(view)
    }
}
