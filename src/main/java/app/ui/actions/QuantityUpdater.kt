/*
 * Applies a quantity chosen from a popup to one row of the wish list. The popup is dismissed
 * first, then the string is stored on the adapter item at the given position.
 */
package app.ui.actions

import android.widget.PopupWindow
import com.jalrivio.activities.BaseActivity
import app.adapter.CartItemAdapter
import app.adapter.WishListAdapter
import app.deals.CartBottomSheet
import app.deals.WishListFragment

class QuantityUpdater(@JvmField val mContext: WishListFragment, @JvmField val mQtyPopupWindow: PopupWindow, @JvmField val position: Int) {

    fun updateQuantity(qty: String) {
        mQtyPopupWindow.dismiss()
        if (mContext is WishListFragment) {
            // This cast fails if the recycler's adapter is not a WishListAdapter.
            val adapter = mContext.mContentViewBinding.recyclerView.adapter as WishListAdapter
            // The item is changed in place; position must be a valid index into mListData, or this
            // throws.
            adapter.mListData[position].qty = qty
        } else {
            // Otherwise the quantity belongs to the cart sheet shown by the hosting activity
            val fragment = (mContext as BaseActivity).supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.simpleName)
            if (fragment is CartBottomSheet) {
                val adapter = fragment.mContentViewBinding.list.adapter as CartItemAdapter
                adapter.mListData[position].qty = qty
            }
        }
    }

}
