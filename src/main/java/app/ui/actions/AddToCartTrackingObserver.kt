/*
 * Handles the reply to a request that adds the product at position to a wishlist. Either outcome
 * first clears actions.isLoading and then calls the false setter on the binding of whichever
 * catalog, brand or sub-category screen actions.mContext is. On a successful ItemRef it marks
 * actions.items[position] as wishlisted, records the returned item id and saves the product as
 * JSON in the local database under the current user and store. On the home screen it then reloads
 * the home data.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.cart.ItemRef
import app.util.AppUtils
import com.google.gson.Gson
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.BrandActivity
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.SubCategoryActivity

/**
 * position indexes actions.items and must still point at the same product when the reply arrives.
 */
class AddToCartTrackingObserver(val actions: ProductActions, val position: Int, context: Context, showProgress: Boolean) : ApiSubscriber<ItemRef>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        actions.isLoading = false

        // The screen checks are separate ifs, and each screen has its own binding setter; a
        // context that matches none of them gets no binding change.
        if (actions.mContext is CatalogActivity) {
            (actions.mContext as CatalogActivity).contentViewBinding.setHasProducts(false)
        }

        if (actions.mContext is BrandActivity) {
            (actions.mContext as BrandActivity).mContentViewBinding.setVisible(false)
        }

        if (actions.mContext is SubCategoryActivity) {
            (actions.mContext as SubCategoryActivity).binding.setConnected(false)
        }
    }

    override fun onNext(addItemToWishList: ItemRef) {
        super.onNext(addItemToWishList)
        actions.isLoading = false

        if (actions.mContext is CatalogActivity) {
            (actions.mContext as CatalogActivity).contentViewBinding.setHasProducts(false)
        }

        if (actions.mContext is BrandActivity) {
            (actions.mContext as BrandActivity).mContentViewBinding.setVisible(false)
        }

        if (actions.mContext is SubCategoryActivity) {
            (actions.mContext as SubCategoryActivity).binding.setConnected(false)
        }

        // A reply without success leaves both the in-memory item and the local database untouched.
        if (addItemToWishList.success) {
            actions.items[position].inWishlist = true
            actions.items[position].wishlistItemId = addItemToWishList.itemId

            // This runs after the flags above are set, so the stored JSON already carries
            // inWishlist true and the new wishlistItemId.
            BaseActivity.getDbHelper().addWishListItem(AppUtils.getUserId(actions.mContext), AppUtils.getStoreId(actions.mContext), actions.items[position].entityId, Gson().toJson(actions.items[position]))

            if (actions.mContext is HomeActivity) {
                (actions.mContext as HomeActivity).loadHomeData()
            }
        }
    }
}
