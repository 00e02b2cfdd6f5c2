/*
 * Binds each ProductItem, its list position and one shared ProductActions handler to an
 * item_product_grid_view_another row inflated from the activity. The handler is built with the
 * same list object the adapter reads.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductItem
import app.ui.actions.ProductActions
import app.ui.binding.ProductItemBinding2
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

/**
 * Grid of product cards on the brand screen when it lists the recently viewed products. One
 * ProductActions handler serves every card.
 */
class ProductAdapter2(private val activity: BaseActivity, private val items: ArrayList<ProductItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once with the adapter, not per bind, so any state it keeps is shared by every row.
     */
    private val handler = ProductActions(activity, items)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProductViewHolder
        viewHolder.binding?.setData(items[position])
        // The position as of this bind; a row moved without a rebind keeps the old number.
        viewHolder.binding?.setCount(position)
        viewHolder.binding?.setPresenter(handler)
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated from the activity rather than the parent's context, and not attached to the
        // parent.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_product_grid_view_another, parent, false)
        return ProductViewHolder(view)
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ProductItemBinding2? = DataBindingUtil.bind(view)
    }
}
