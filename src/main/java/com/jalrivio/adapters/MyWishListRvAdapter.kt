package com.jalrivio.adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.WishlistItem
import app.deals.ProductCommentSheet
import app.ui.actions.QtySelectionHandler
import app.ui.binding.ViewModelBindingBase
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
        // The row's other actions, as the wish list tab's rows have them.
        binding?.rootLayout?.setOnClickListener { mContext.openItem(listData[holder.adapterPosition]) }
        binding?.favoriteIcon?.setOnClickListener { mContext.removeItem(listData[holder.adapterPosition]) }
        binding?.removeIcon?.setOnClickListener { mContext.showOptions(listData[holder.adapterPosition]) }
        binding?.priceText?.setOnClickListener { mContext.moveToCart(listData[holder.adapterPosition]) }
        binding?.priceLayout?.setOnClickListener { showQuantities(it, holder.adapterPosition) }
    }

    /** The quantity popup; QtySelectionHandler writes the picked quantity into listData. */
    private fun showQuantities(anchor: View, position: Int) {
        val layout = LayoutInflater.from(mContext).inflate(R.layout.qty_popup_menu, null)
        layout.measure(-2, -2)
        val popupWindow = PopupWindow(layout, 250, layout.measuredHeight + 10, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(-1))
        popupWindow.showAsDropDown(anchor, 0, 5)
        DataBindingUtil.bind<ViewModelBindingBase>(layout)?.setViewModel(QtySelectionHandler(mContext, popupWindow, position))
    }

    class WishListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: WishlistItemBinding? = DataBindingUtil.bind(itemView)
    }
}
