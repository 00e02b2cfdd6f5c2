/*
 * Lists products for DealsFragment as either a grid or a list, chosen by the layout manager
 * currently set on the fragment's secondaryList. getItemViewType reads that manager, and
 * onCreateViewHolder inflates the grid or list row for the returned type. onBindViewHolder checks
 * the manager again to pick which binding class to cast to. The view type and that cast therefore
 * agree only while the manager is unchanged between creating a row and binding it. Each bind also
 * records the row's position on the item and passes an action handler over the full list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deals.DealsFragment
import app.product.model.ProductItem
import app.ui.actions.ProductActions
import com.jalrivio.R
import app.ui.binding.LottieShimmerBinding
import app.ui.binding.ProductDetailBinding2

class ProductListAdapter(private val mContext: DealsFragment, private val mListData:ArrayList<ProductItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ProductViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
        /**
         * Held as the generic binding type because the concrete class depends on which row layout
         * was inflated.
         */
        val binding: ViewDataBinding?
        init {
            binding = DataBindingUtil.bind<ViewDataBinding>(itemView)
        }
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    // 2 for the grid layout, 1 for the list layout
    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type, so all rows switch between grid and list together.
        return if(mContext.contentViewBinding.secondaryList.layoutManager is GridLayoutManager){
            2
        }else{
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ProductViewHolder
        val item = mListData.get(position)
        // The position is stored on the item itself and is overwritten each time the row is bound.
        item.position = position

        if(mContext.contentViewBinding.secondaryList.layoutManager is GridLayoutManager){
            (h .binding as LottieShimmerBinding).setIndex(position)
            (h .binding as LottieShimmerBinding).setItem(item)
            (h .binding as LottieShimmerBinding).setViewModel(mContext.activity?.let { ProductActions(it, mListData) })

        }else{
            (h .binding as ProductDetailBinding2).setPosition(position)
            (h .binding as ProductDetailBinding2).setProduct(item)
            (h .binding as ProductDetailBinding2).setHandler(mContext.activity?.let { ProductActions(it, mListData) })
        }

        // Unlike the other adapters, a null binding here throws instead of being skipped.
        h.binding!!.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:ProductViewHolder? = null

        // Type 1 gets the list row; any other value, which here can only be 2, gets the grid row.
        if(viewType==1){
            val v2 = LayoutInflater.from(mContext.activity).inflate(R.layout.item_catalog_product_list, parent, false)
            holder = ProductViewHolder(v2!!)
        }else{
            val v1 = LayoutInflater.from(mContext.activity).inflate(R.layout.item_catalog_product_grid, parent, false)
            holder = ProductViewHolder(v1!!)
        }

        return holder
    }

}
