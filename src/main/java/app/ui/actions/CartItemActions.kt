package app.ui.actions

import android.content.Intent
import app.deals.CartBottomSheet
import app.model.ApiResponse
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.ProductDetailsActivity

/**
 * Actions of one cart row: open the product, edit the item on its product page, remove it from
 * the cart, or move it to the wish list. Removals and moves reload the cart when they succeed.
 */
class CartItemActions(@JvmField val fragment: CartBottomSheet) {

    private val activity: BaseActivity
        get() = fragment.context as BaseActivity

    fun openProduct(productId: String, productName: String, productImage: String, dominantColor: String) {
        val intent = Intent(fragment.context, ProductDetailsActivity::class.java)
        intent.putExtra("productId", productId)
        intent.putExtra("productName", productName)
        intent.putExtra("productImage", productImage)
        intent.putExtra("productDominantColor", dominantColor)
        fragment.startActivity(intent)
    }

    /** Opens the product page to change this cart item's options or quantity. */
    fun decrementQuantity(productId: String, productName: String, productImage: String, itemId: String) {
        val intent = Intent(fragment.context, ProductDetailsActivity::class.java)
        intent.putExtra("productId", productId)
        intent.putExtra("productName", productName)
        intent.putExtra("productImage", productImage)
        intent.putExtra("itemId", itemId)
        // The page shows the line's options and quantity.
        fragment.mContentViewBinding.item?.cartItems?.firstOrNull { it.itemId == itemId }?.let {
            intent.putExtra("qty", it.qty)
            intent.putParcelableArrayListExtra("options", it.options)
        }
        fragment.startActivity(intent)
        fragment.dismiss()
    }

    fun removeItem(itemId: String) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.remove_item),
            fragment.getString(R.string.remove_cart_item_msg), false,
            fragment.getString(R.string.yes_remove_it), RemoveFromWishListConfirmListener(this, itemId),
            fragment.getString(R.string.cancel), CancelDialogListener)
    }

    /** Offers to move the item from the cart to the wish list. */
    fun showItemDetails(itemId: String) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.move_to_wishlist),
            fragment.getString(R.string.move_to_wishlist_msg), false,
            fragment.getString(R.string.ok), MoveToWishListDialogListener(this, itemId),
            fragment.getString(R.string.cancel), CancelDialogListener)
    }

    fun onSuccess(response: ApiResponse) {
        ToastUtils.show(activity, response.message)
        fragment.refresh()
    }

    fun onFailure(response: ApiResponse) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.error), response.message, false,
            fragment.getString(R.string.ok), CancelDialogListener)
    }

    fun onError(e: Throwable) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.error),
            NetworkUtils.getErrorMessage(activity, e), false,
            fragment.getString(R.string.ok), CancelDialogListener)
    }
}
