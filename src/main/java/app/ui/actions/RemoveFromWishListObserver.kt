/*
 * Finishes a wishlist removal started by RemoveFromWishListClickListener. Success and error both
 * clear holder.isLoading and undo the CatalogActivity or BrandActivity indicator the listener
 * turned on. Only a response with success true changes data. It marks the item at the listener's
 * position as out of the wishlist, records a tracking row in the local database, and refreshes the
 * home fragment when the host is a HomeActivity.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.DeviceUtils
import com.google.gson.Gson
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.BrandActivity
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.HomeActivity

internal class RemoveFromWishListObserver(val owner: RemoveFromWishListClickListener, context: Context, showLoader: Boolean) : ApiSubscriber<ApiResponse>(context, showLoader) {
    override fun onNext(removeFromWishList: ApiResponse) {
        super.onNext(removeFromWishList)
        owner.holder.isLoading = false
        if (owner.holder.context is CatalogActivity) {
            (owner.holder.context as CatalogActivity).contentViewBinding.setHasProducts(false)
        }
        if (owner.holder.context is BrandActivity) {
            (owner.holder.context as BrandActivity).mContentViewBinding.setVisible(false)
        }
        // An unsuccessful response only resets the indicators, and the item keeps its wishlist
        // flags.
        if (removeFromWishList.success) {

            //Eliminamos id de la wishList
            owner.holder.items[owner.position].inWishlist = false
            owner.holder.items[owner.position].wishlistItemId = ""

            //Tracking
            BaseActivity.getDatabase().trackRemoveFromWishList(DeviceUtils.getCustomerId(owner.holder.context), DeviceUtils.getSessionId(owner.holder.context), owner.holder.items[owner.position].entityId, Gson().toJson(owner.holder.items[owner.position]))
            if (owner.holder.context is HomeActivity) {
                (owner.holder.context as HomeActivity).refreshHomeFragment()
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.holder.isLoading = false
        if (owner.holder.context is CatalogActivity) {
            (owner.holder.context as CatalogActivity).contentViewBinding.setHasProducts(false)
        }
        if (owner.holder.context is BrandActivity) {
            (owner.holder.context as BrandActivity).mContentViewBinding.setVisible(false)
        }
    }
}
