/*
 * Handles the reply to an add-to-wishlist request for the product at position in an AddressData's
 * product list. Success and failure alike let ApiSubscriber act first, then clear the holder's
 * isLoading flag. When mContext is a HomeFragment, they also clear that fragment's loading flag.
 */
package app.ui.actions

import android.content.Context
import app.cart.ItemRef
import app.deals.HomeFragment
import app.logging.ApiSubscriber
import app.util.DeviceUtils
import com.google.gson.Gson
import com.jalrivio.activities.BaseActivity

/**
 * This is a regular [ApiSubscriber] hooked to encapsulated presenter by holding reference to
 * [adapterHolder] object.
 */
class WishListSubscriber(val adapterHolder: AddressData, val position: Int,
                         /**
                          * Constructor arguments for [ApiSubscriber].
                          */
                         context: Context, showLoading: Boolean)
    : ApiSubscriber<ItemRef>(context, showLoading) {

    override fun onError(error: Throwable) {
        super.onError(error)
        adapterHolder.isLoading = false
        if (adapterHolder.mContext is HomeFragment) {
            (adapterHolder.mContext as HomeFragment).mContentViewBinding.setLoading(false)
        }
    }

    override fun onNext(addItemToWishList: ItemRef) {
        super.onNext(addItemToWishList)
        adapterHolder.isLoading = false
        if (adapterHolder.mContext is HomeFragment) {
            (adapterHolder.mContext as HomeFragment).mContentViewBinding.setLoading(false)
        }
        // Only a successful reply changes state. position must still index mProductList when the
        // reply arrives. The product is marked as in the wishlist and given the returned item ID.
        // The add is then recorded in the local database under the current customer and store IDs,
        // with the product serialized to JSON by Gson. Finally the home fragment's recently viewed
        // section is refreshed.
        if (addItemToWishList.success) {
            adapterHolder.mProductList[position].inWishlist = true
            adapterHolder.mProductList[position].wishlistItemId = addItemToWishList.itemId
            BaseActivity.getDatabase()
                .trackAddToWishList(DeviceUtils.getCustomerId(adapterHolder.mContext.activity!!),
                    DeviceUtils.getStoreId(adapterHolder.mContext.activity!!),
                    adapterHolder.mProductList[position].entityId,
                    Gson().toJson(adapterHolder.mProductList[position]))
            (adapterHolder.mContext as HomeFragment).showRecentlyViewed()
        }
    }

}
