/*
 * Handles the response to an add-to-wishlist request from the product details screen. Every
 * response first clears the presenter's processing flag and the loading state. On success the view
 * state is marked as wishlisted with the returned item id. It is also saved to the local database
 * as JSON, keyed by customer, store and product id. A customerNotExist error shows a dialog whose
 * OK button logs the user out; other failed responses get only the base class handling.
 */
package app.ui.actions

import android.content.Context
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import app.cart.ItemRef
import app.logging.ApiSubscriber
import app.util.DeviceUtils
import app.util.DialogHelper
import com.google.gson.Gson
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

class WishListAddObserver(val owner:ProductDetailsPresenter, context:Context, showProgress:Boolean):ApiSubscriber<ItemRef>(context, showProgress){
    override fun onError(e: Throwable) {
        super.onError(e)
        this.owner.isProcessing = false
        this.owner.activity.mContentViewBinding.setLoading(false)
    }

    override fun onNext(itemRef: ItemRef) {
        super.onNext(itemRef)
        this.owner.isProcessing = false
        this.owner.activity.mContentViewBinding.setLoading(false)
        when {
            itemRef.success -> {
                // SRC_IN makes the discount color replace the animation's own colors.
                this.owner.activity.mContentViewBinding.loadingAnimation.setColorFilter(
                        ContextCompat.getColor(this.owner.activity.mContentViewBinding.loadingAnimation.context, R.color.color_product_discount),
                        PorterDuff.Mode.SRC_IN)
                // viewState!! throws if the binding has no view state yet.
                this.owner.activity.mContentViewBinding.viewState!!.inWishlist = true
                this.owner.activity.mContentViewBinding.viewState!!.wishlistItemId = itemRef.itemId
                // This runs after inWishlist and wishlistItemId are set, so the saved JSON already
                // contains them.
                BaseActivity.getDbHelper().saveWishlistItem(DeviceUtils.getCustomerId(this.owner.activity), DeviceUtils.getStoreId(this.owner.activity), this.owner.activity.mContentViewBinding.viewState!!.productId, Gson().toJson(this.owner.activity.mContentViewBinding.viewState))
            }
            // Unknown customer: offer to log out
            itemRef.errorCode == "customerNotExist" -> {
                DialogHelper.showConfirmDialog(this.owner.activity, owner.activity.getString(R.string.error), itemRef.message, false, owner.activity.getString(R.string.ok), ProductDetailsClickListener(this), "", null)
            }
        }
    }
}
