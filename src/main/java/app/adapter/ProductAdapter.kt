package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductItem
import app.ui.actions.AddressData
import app.ui.binding.ProductItemBinding3
import com.jalrivio.R

/**
 * Horizontal product cards of the home and deals tabs (carousels, recently viewed, hot sellers).
 * One AddressData handler serves every card, so its loading flag blocks a second wishlist tap
 * while a request runs.
 */
class ProductAdapter(private val fragment: Fragment, private val items: ArrayList<ProductItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val handler = AddressData(fragment, items)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProductViewHolder
        viewHolder.binding?.setDetailItem(items[position])
        viewHolder.binding?.setSortOrder(position)
        viewHolder.binding?.setListItem(handler)
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_grid_view, parent, false)
        return ProductViewHolder(view)
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ProductItemBinding3? = DataBindingUtil.bind(view)
    }
}
