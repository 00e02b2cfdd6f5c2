package app.ui.actions

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.cart.ItemOption
import app.deals.ProductCommentSheet
import app.deals.WishListFragment
import app.model.ApiResponse
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.ProductDetailsActivity

/**
 * Actions of one wish-list row: open the product, remove the item, show its chosen options, edit
 * its comment. Moving it to the cart is started by the row itself.
 */
class WishListItemClickHandler(@JvmField val fragment: WishListFragment) {

    private val activity: BaseActivity
        get() = fragment.activity as BaseActivity

    fun openItem(productId: String, productName: String, dominantColor: String) {
        val intent = Intent(fragment.context, ProductDetailsActivity::class.java)
        intent.putExtra("productId", productId)
        intent.putExtra("productName", productName)
        intent.putExtra("productDominantColor", dominantColor)
        fragment.startActivity(intent)
    }

    /** Asks before removing the item at position from the wish list. */
    fun removeItem(position: Int, itemId: String) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.remove_item),
            fragment.getString(R.string.remove_wishlist_item_msg), false,
            fragment.getString(R.string.yes_remove_it), WishListRemoveClickListener(this, itemId, position),
            fragment.getString(R.string.cancel), CancelDialogListener)
    }

    /** Lists the options chosen for the item, one "label: value" a line. */
    fun showOptions(options: ArrayList<ItemOption>) {
        val text = options.joinToString("\n") { it.label + ": " + it.value.joinToString(", ") }
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setMessage(text)
            .setPositiveButton(R.string.ok, CancelDialogListener)
            .show()
    }

    /** Opens the comment sheet for the item at position with its current comment. */
    fun addComment(position: Int, comment: String?) {
        ProductCommentSheet.newInstance(position, comment)
            .show(fragment.childFragmentManager, ProductCommentSheet::class.java.simpleName)
    }

    fun handleFailure(response: ApiResponse) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.error), response.message, false,
            fragment.getString(R.string.ok), CancelDialogListener)
    }

    fun handleError(e: Throwable) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.error),
            NetworkUtils.getErrorMessage(activity, e), false,
            fragment.getString(R.string.ok), CancelDialogListener)
    }
}
