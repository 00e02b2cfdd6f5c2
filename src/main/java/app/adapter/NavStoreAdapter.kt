/*
 * Shows a tree of countries and their stores in a RecyclerView. A row with child stores holds a
 * nested list, driven by another instance of this adapter built from those children. A click on
 * such a parent row only redraws this level through AdapterRefreshListener. A click on a leaf row
 * goes to StoreSelectListener, which switches the saved country. The listeners and every nested
 * adapter share the same LanguageSheetFragment, whose context is used for inflation and settings.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.LanguageSheetFragment
import app.model.parcel.Country
import app.ui.binding.ItemBinding2
import com.jalrivio.R

class NavStoreAdapter(val mFragmentContext: LanguageSheetFragment, private val mListData:ArrayList<Country>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    class NavStoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val binding: ItemBinding2?
        init {
            this.binding = DataBindingUtil.bind<ItemBinding2>(itemView)
        }
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as NavStoreViewHolder
        val item = mListData.get(position)
        h.binding?.setItem(item)

        // entries with child stores show them in a nested list, the others can be selected
        if(item.stores.size>0){
            // The cast assumes stores is an ArrayList of Country. Each bind builds a fresh nested
            // adapter, so deeper levels are shown by the same logic recursively.
            h.binding?.recyclerView?.adapter = NavStoreAdapter(mFragmentContext, item.stores as ArrayList<Country>)
            // Lets the outer list scroll as one unit instead of the nested list taking the scroll
            // gestures.
            h.binding?.recyclerView?.isNestedScrollingEnabled = false
            h.binding?.container?.setOnClickListener(AdapterRefreshListener(this))

        }else{
            // The listener captures this row's item, so a recycled row gets a new listener on
            // every bind.
            h.binding?.container?.setOnClickListener(StoreSelectListener(this, item))
        }
        h.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:NavStoreViewHolder? = null
        val viewItem = LayoutInflater.from(mFragmentContext.context).inflate(R.layout.item_nav_drawer_stores, parent, false)
        holder = NavStoreViewHolder(viewItem)
        return holder
    }
}
