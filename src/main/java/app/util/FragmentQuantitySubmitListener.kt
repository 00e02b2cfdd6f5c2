/*
 * Handles the quantity dialog's submit button for one row of a wishlist fragment. With non-blank
 * text, it hides the keyboard and stores the text, as typed, as the qty of the item at the given
 * position. It then dismisses the dialog. Blank text instead shows an error built from two
 * strings, shakes the field and returns focus to it.
 */
package app.util

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import app.adapter.WishListAdapter
import app.deals.WishListFragment

internal class FragmentQuantitySubmitListener(private val inputLayout: TextInputLayout,
                                              private val fragment: WishListFragment,
                                              private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val inputManager = inputLayout.editText!!
        if (!inputManager.text.isNullOrBlank()) {
            // Expects the host BaseActivity to be showing a custom dialog with a focused view;
            // otherwise the !! throws.
            AppUtils.hideKeyboardFromView((fragment.activity as BaseActivity).mCustomDialog?.currentFocus!!)
            if (fragment is WishListFragment) {
                val adapter = fragment.mContentViewBinding.recyclerView.adapter as WishListAdapter
                // position must be a valid index into the adapter's mListData.
                val item = adapter.mListData[position]
                item.qty = inputLayout.editText!!.text.toString()
            }

            val activity = fragment.activity as BaseActivity
            DialogHelper.dismissDialog(activity)
        } else {
            inputLayout.error = "${fragment.getString(R.string.enter_a_valid)} ${fragment.getString(R.string.quantity)}"
            AppUtils.shakeView(fragment.activity!!, inputLayout)
            inputLayout.requestFocus()
        }
    }
}
