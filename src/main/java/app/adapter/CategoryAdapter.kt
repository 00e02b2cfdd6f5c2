/*
 * Shows categories in a RecyclerView and lets them be filtered by name. mListData holds the full
 * list and mListDataFilter the rows shown; both start as the same list object. Each getFilter call
 * creates a new CategoryFilter that reads mListData and replaces mListDataFilter. Item count and
 * binding read only mListDataFilter.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.CategoriesFragment
import app.model.parcel.Category
import app.ui.actions.FragmentCategoryNavigator
import app.ui.binding.AvatarTextBinding
import com.jalrivio.R

class CategoryAdapter(val mFragmentContext: CategoriesFragment, var mListData: ArrayList<Category>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    var mListDataFilter: ArrayList<Category> = mListData
    /**
     * Set by CategoryFilter.performFiltering to its latest result; as a lateinit, reading it
     * before any filtering throws.
     */
    lateinit var mFilterData: ArrayList<Category>

    override fun getFilter(): Filter {
        return CategoryFilter(this)
    }

    override fun getItemCount(): Int {
        return mListDataFilter.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as CategoryViewHolder)
        val category = mListDataFilter[position]
        viewHolder.binding?.setDetailsVm(category)
        viewHolder.binding?.setCartVm(FragmentCategoryNavigator(mFragmentContext))

        // Applies the category and navigator to the views now, rather than on the next frame.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(mFragmentContext.context).inflate(R.layout.item_nav_drawer_category, parent, false)
        )
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: AvatarTextBinding? = DataBindingUtil.bind(itemView)
    }
}
