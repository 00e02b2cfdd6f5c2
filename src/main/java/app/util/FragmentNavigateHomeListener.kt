/*
 * On click, asks DialogHelper to dismiss the dialog of the wishlist fragment's host activity,
 * which must be a BaseActivity.
 */
package app.util

import android.view.View
import app.deals.WishListFragment
import com.jalrivio.activities.BaseActivity

internal class FragmentNavigateHomeListener(private val fragment: WishListFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        DialogHelper.dismissDialog(fragment.activity as BaseActivity)
    }
}
