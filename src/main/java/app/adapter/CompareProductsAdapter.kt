/*
 * Lists products in the compare screen, one row per ProductItem in mListData. Each row binds its
 * product as the filter variable and a ProductActions handler as the range variable, then flushes
 * the bindings. Rows are inflated from the compare add-to-cart layout using the adapter's Context.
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
import app.ui.binding.FilterBinding
import com.jalrivio.R

internal class CompareProductsAdapter(private val mContext: Context, private val mListData: ArrayList<ProductItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder: CompareHolder = holder as CompareHolder
        val contentValue = mListData[position]

        // Set product data.
        itemViewHolder.binding?.setFilter(contentValue)
        // A new ProductActions is built on every bind and is given the whole product list, not
        // just this row's product.
        itemViewHolder.binding?.setRange(ProductActions(mContext, mListData))

        // Refresh ui
        itemViewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_compare_products_add_to_cart, parent, false)
        return CompareHolder(itemView)
    }

    private class CompareHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null binding, from a layout without data binding, makes every ?. call in
         * onBindViewHolder do nothing.
         */
        val binding: FilterBinding? = DataBindingUtil.bind(itemView)
    }
}
