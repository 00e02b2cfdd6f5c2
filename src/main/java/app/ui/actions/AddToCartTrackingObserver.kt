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
 * position indexes adapter.items and must still point at the same product when the reply arrives.
 */
class AddToCartTrackingObserver(val adapter: ProductActions, val position: Int, context: Context, showProgress: Boolean) : ApiSubscriber<ItemRef>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        adapter.isLoading = false

        // Each host screen keeps its own loading flag. The type checks let one observer clear
        // whichever screen applies.
        if (adapter.mContext is CatalogActivity) {
            (adapter.mContext as CatalogActivity).contentViewBinding.setHasProducts(false)
        }

        if (adapter.mContext is BrandActivity) {
            (adapter.mContext as BrandActivity).mContentViewBinding.setVisible(false)
        }

        if (adapter.mContext is SubCategoryActivity) {
            (adapter.mContext as SubCategoryActivity).binding.setConnected(false)
        }
    }

    override fun onNext(addItemToWishList: ItemRef) {
        super.onNext(addItemToWishList)
        adapter.isLoading = false

        if (adapter.mContext is CatalogActivity) {
            (adapter.mContext as CatalogActivity).contentViewBinding.setHasProducts(false)
        }

        if (adapter.mContext is BrandActivity) {
            (adapter.mContext as BrandActivity).mContentViewBinding.setVisible(false)
        }

        if (adapter.mContext is SubCategoryActivity) {
            (adapter.mContext as SubCategoryActivity).binding.setConnected(false)
        }

        // On success the item is marked wishlisted and given its id. It is then stored as JSON
        // locally under the current user and store.
        if (addItemToWishList.success) {
            adapter.items[position].inWishlist = true
            adapter.items[position].wishlistItemId = addItemToWishList.itemId

            BaseActivity.getDbHelper().addWishListItem(AppUtils.getUserId(adapter.mContext), AppUtils.getStoreId(adapter.mContext), adapter.items[position].entityId, Gson().toJson(adapter.items[position]))

            // Only HomeActivity reloads after the change.
            if (adapter.mContext is HomeActivity) {
                (adapter.mContext as HomeActivity).loadHomeData()
            }
        }
    }
}
