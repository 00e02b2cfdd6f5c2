/*
 * Handles the quantity dialog's submit button for a row on either the wishlist screen or the cart
 * bottom sheet, chosen by the type of the context. With non-blank text, it hides the keyboard,
 * stores the text as typed as the qty of the item at position, and dismisses the dialog through
 * DialogHelper. Only blankness is checked. Blank input shows an error built from two strings,
 * shakes the field and keeps focus there.
 */
package app.util

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.MyWishListActivity
import com.jalrivio.adapters.MyWishListRvAdapter
import app.adapter.CartItemAdapter
import app.adapter.WishListAdapter
import app.deals.CartBottomSheet

internal class QuantitySubmitListener(private val inputLayout: TextInputLayout,
                                      private val context: Context,
                                      private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val inputManager = inputLayout.editText!!
        if (!inputManager.text.isNullOrBlank()) {
            // The context must be a BaseActivity whose custom dialog has a focused view; otherwise
            // the cast or the !! throws.
            AppUtils.hideKeyboardFromView((context as BaseActivity).mCustomDialog?.currentFocus!!)
            if (context is MyWishListActivity) {
                val adapter = context.contentViewBinding.recyclerView.adapter as MyWishListRvAdapter
                val item = adapter.listData[position]
                item.qty = inputLayout.editText!!.text.toString()
            } else {
                // Outside MyWishListActivity, the cart sheet is found by a tag equal to its
                // class's simple name. If no such sheet is found, no item changes, but the dialog
                // is still dismissed.
                val fragment = (context as BaseActivity).supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.simpleName)
                if (fragment is CartBottomSheet) {
                    val adapter = fragment.mContentViewBinding.list.adapter as CartItemAdapter
                    // position indexes the adapter's mListData and must be in range.
                    val item = adapter.mListData[position]
                    item.setQty(inputLayout.editText!!.text.toString())
                }

            }
            DialogHelper.dismissDialog(context as BaseActivity)
        } else {
            inputLayout.error = "${context.getString(R.string.enter_a_valid)} ${context.getString(R.string.quantity)}"
            AppUtils.shakeView(context, inputLayout)
            inputLayout.requestFocus()
        }
    }
}
