package app.ui.actions

import app.deals.ProductCommentSheet
import app.deals.WishListFragment
import app.util.AppUtils
import com.jalrivio.activities.MyWishListActivity

class WishListCommentController(var fragment: ProductCommentSheet) {

    fun hideCommentSheet() {
        AppUtils.hideKeyboardFromView(fragment.mContentViewBinding.container)
        fragment.dismiss()
    }

    fun setComment(comment: String?) {
        AppUtils.hideKeyboardFromView(fragment.mContentViewBinding.container)
        // The sheet belongs to the wish list tab (its child) or to the wish list screen.
        val tab = fragment.parentFragment as? WishListFragment
        val parentViewModel = tab?.mContentViewBinding?.mWishlist ?: (fragment.context as MyWishListActivity).contentViewBinding.mWishlist!!
        val parent = parentViewModel.wishList[fragment.selectedItemPosition]
        // a blank comment is stored as an empty string
        parent.description = if (comment.isNullOrBlank()) "" else comment
        parent.notifyPropertyChanged(app.BR.description)
        fragment.dismiss()
    }
}
