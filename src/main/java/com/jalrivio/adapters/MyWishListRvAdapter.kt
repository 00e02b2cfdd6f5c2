package com.jalrivio.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.WishlistItem
import app.deals.ProductCommentSheet
import app.ui.binding.WishlistItemBinding
import com.jalrivio.R
import com.jalrivio.activities.MyWishListActivity

/**
 * The rows of the wish-list screen (MyWishListActivity): each item with its quantity, which the
 * quantity pickers change in listData, and its comment.
 */
class MyWishListRvAdapter(private val mContext: MyWishListActivity, val listData: ArrayList<WishlistItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = listData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WishListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_wish_list, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as WishListViewHolder).binding
        binding?.setQuantity(position)
        binding?.setItem(listData[position])
        binding?.executePendingBindings()
        // The row's comment icon opens the comment sheet; WishListCommentController writes the
        // comment back into listData.
        binding?.commentIcon?.setOnClickListener {
            val at = holder.adapterPosition
            ProductCommentSheet.newInstance(at, listData[at].description)
                .show(mContext.supportFragmentManager, ProductCommentSheet::class.java.simpleName)
        }
    }

    class WishListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: WishlistItemBinding? = DataBindingUtil.bind(itemView)
    }
}
