/*
 * Binds each wishlist item to a RecyclerView row inflated from item_my_wish_list. The adapter
 * shows mListData directly, so the row count and contents follow that list. Every bind attaches a
 * new WishListItemClickHandler for the fragment.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.WishlistItem
import app.deals.WishListFragment
import app.ui.actions.WishListItemClickHandler
import app.ui.binding.WishlistItemBinding
import com.jalrivio.R

class WishListAdapter(private val mContext: WishListFragment, val mListData: ArrayList<WishlistItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wishListViewHolder = holder as WishListViewHolder
        val item = mListData[position]
        val itemBinding = wishListViewHolder.binding
        // The quantity variable receives the row's position, so the first row gets 0 and the third
        // gets 2.
        itemBinding?.setQuantity(position)
        itemBinding?.setItem(item)
        itemBinding?.setHandler(WishListItemClickHandler(mContext))
        itemBinding?.executePendingBindings()
    }

    /**
     * Inflated with the fragment's activity as context; false means the row is not attached to
     * parent here, because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WishListViewHolder(
            LayoutInflater.from(mContext.activity)
                .inflate(R.layout.item_my_wish_list, parent, false)
        )
    }

    class WishListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: WishlistItemBinding? = DataBindingUtil.bind(itemView)
    }

}
