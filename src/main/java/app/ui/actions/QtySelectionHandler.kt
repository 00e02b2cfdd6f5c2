/*
 * Applies a quantity picked in a popup to the row at the stored position, either in the wish list
 * screen or in the open cart sheet.
 */
package app.ui.actions

import android.content.Context
import android.widget.PopupWindow
import app.adapter.CartItemAdapter
import com.jalrivio.adapters.MyWishListRvAdapter
import app.deals.CartBottomSheet
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.MyWishListActivity

class QtySelectionHandler(
    @JvmField val context: Context,
    @JvmField val qtyPopupWindow: PopupWindow,
    @JvmField val position: Int
) {

    fun onQtySelected(qty: String) {
        // The popup is closed first, so it closes even when no list is updated.
        qtyPopupWindow.dismiss()
        if (context is MyWishListActivity) {
            val recyclerView = context.contentViewBinding.recyclerView
            val myWishListAdapter = recyclerView.adapter as MyWishListRvAdapter
            val parent = myWishListAdapter.listData[position]
            parent.qty = qty
        } else {
            val fragment = (context as BaseActivity).supportFragmentManager.findFragmentByTag(
                CartBottomSheet::class.java.simpleName
            )
            if (fragment is CartBottomSheet) {
                val recyclerView = fragment.contentBinding().list
                val cartItemAdapter = recyclerView.adapter as CartItemAdapter
                val parent = cartItemAdapter.mListData[position]
                parent.setQty(qty)
            }
        }
    }
}
