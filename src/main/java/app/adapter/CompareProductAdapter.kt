/*
 * Shows product items in a RecyclerView, one inflated compare-item layout per row, filled through
 * data binding. onCreateViewHolder inflates the layout and wraps it in a holder that attaches its
 * binding once. onBindViewHolder then fills that binding with the row's position, its item and an
 * action handler built over the whole list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductItem
import app.ui.actions.ProductActions
import app.ui.binding.ItemBindingBase2
import com.jalrivio.R

class CompareProductAdapter(private val mContext: Context, private val mListData:ArrayList<ProductItem>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    class CompareProductViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val binding: ItemBindingBase2?
        init {
            // The binding is nullable, so every use below goes through a safe call and is skipped
            // when it is null.
            this.binding = DataBindingUtil.bind<ItemBindingBase2>(itemView)
        }
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CompareProductViewHolder.
        val h = holder as CompareProductViewHolder
        val item = mListData.get(position)
        h.binding?.setPageIndex(position)
        h.binding?.setItemViewModel(item)
        // A new handler is made on every bind, and it gets the whole list rather than just this
        // row's item.
        h.binding?.setActionHandler(ProductActions(mContext, mListData))
        // Applies the bound values now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        h.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:CompareProductViewHolder? = null
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val v1 = LayoutInflater.from(mContext).inflate(R.layout.item_compare_product_view, parent, false)
        holder = CompareProductViewHolder(v1)
        return holder
    }
}
