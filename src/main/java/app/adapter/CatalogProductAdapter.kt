/*
 * Shows catalog products as either a list or a grid, deciding from the layout manager currently
 * attached to the activity's productsRv. getItemViewType returns 2 for a GridLayoutManager and 1
 * otherwise, and onCreateViewHolder inflates the list layout for 1 and the grid layout for
 * anything else. onBindViewHolder recomputes the same value and casts the generic binding to
 * ProductDetailBinding2 or LottieShimmerBinding to match. Each bind also writes the item's current
 * index into the item.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductItem
import app.ui.actions.ProductActions
import app.ui.binding.LottieShimmerBinding
import app.ui.binding.ProductDetailBinding2
import com.jalrivio.R
import com.jalrivio.activities.CatalogActivity
import java.util.ArrayList

class CatalogProductAdapter
internal constructor(private val mContext: CatalogActivity, private val mListData: ArrayList<ProductItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal class CatalogProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(view)

    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as CatalogProductViewHolder
        val item = mListData[position]
        // The ProductItem is mutated so it carries the index it was last bound at.
        item.position = position
        // This is recomputed rather than taken from the holder's view type, and the casts below
        // rely on both agreeing.
        val productType = if (mContext.contentViewBinding.productsRv.layoutManager is GridLayoutManager) 2 else 1

        when (productType) {
            1 -> {
                val mBinding = mHolder.binding as ProductDetailBinding2
                mBinding.setPosition(position)
                mBinding.setProduct(item)
                // A fresh ProductActions is created on every bind, each one holding the whole
                // product list.
                mBinding.setHandler(ProductActions(mContext, mListData))
            }
            else -> {
                val mBinding = mHolder.binding as LottieShimmerBinding
                mBinding.setIndex(position)
                mBinding.setItem(item)
                mBinding.setViewModel(ProductActions(mContext, mListData))
            }
        }


        mHolder.binding.executePendingBindings()
    }

    override fun getItemViewType(position: Int): Int {
        return if (mContext.contentViewBinding.productsRv.layoutManager is GridLayoutManager) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 gets the list layout; every other value falls through to the grid layout.
        return if(viewType == 1)
        {
            CatalogProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_catalog_product_list, parent, false))
        }
        else {
            CatalogProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_catalog_product_grid, parent, false))
        }
    }
}
