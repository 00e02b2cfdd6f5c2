/*
 * Binds each ProductDetails to an item_order_product_review row inflated from the given context,
 * through a ShimmerBindingBase. Every bind also sets a new ProductOptionsLauncher on the same
 * context and flushes the binding.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.model.ProductDetails
import app.ui.actions.ProductOptionsLauncher
import app.ui.binding.ShimmerBindingBase
import com.jalrivio.R

/**
 * The products of the order under review at checkout. A row's options button shows the options
 * chosen for that product.
 */
class ProductReviewAdapter(private val context: Context, private val items: ArrayList<ProductDetails>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The only holder type this adapter creates, so the cast holds.
        val viewHolder = holder as ProductReviewViewHolder
        viewHolder.binding?.setProductItem(items[position])
        // Made per bind from the adapter's context; the row's product reaches the layout only
        // through setProductItem.
        viewHolder.binding?.setPresenter(ProductOptionsLauncher(context))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductReviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_product_review, parent, false))

    /**
     * Binds the row once; a null binding turns the ?. calls into no-ops.
     */
    internal class ProductReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ShimmerBindingBase? = DataBindingUtil.bind(view)
    }
}
