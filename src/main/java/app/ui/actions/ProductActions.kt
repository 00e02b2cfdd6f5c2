package app.ui.actions

import android.content.Context
import android.content.Intent
import android.view.View
import app.logging.addToCart
import app.logging.addToWishList
import app.product.model.ProductItem
import app.util.DeviceUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.BrandActivity
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.CompareProductsActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.ProductDetailsActivity
import com.jalrivio.activities.SubCategoryActivity
import com.jalrivio.arcore.activities.ArActivity
import com.jalrivio.arcore.activities.CameraWithImageActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Click handler of the product cards in catalog, brand, compare and category lists. The list is
 * the adapter's own, so wishlist changes made here show on the next bind. The many on… names are
 * the same few actions: open the product, add it to the cart, add it to or remove it from the
 * wishlist.
 */
class ProductActions(val mContext: Context, val items: ArrayList<ProductItem>) {

    /**
     * Set while a wishlist or cart request of this handler runs, so a second tap is ignored.
     */
    var isLoading: Boolean = false

    val context: Context
        get() = mContext

    val mListData: ArrayList<ProductItem>
        get() = items

    fun openProduct(id: String, name: String, thumbnail: String, dominantColor: String) {
        val intent = Intent(mContext, ProductDetailsActivity::class.java)
        intent.putExtra("productId", id)
        intent.putExtra("productName", name)
        intent.putExtra("productImage", thumbnail)
        intent.putExtra("productDominantColor", dominantColor)
        mContext.startActivity(intent)
    }

    fun onProductClick(id: String, name: String, thumbnail: String, dominantColor: String) {
        openProduct(id, name, thumbnail, dominantColor)
    }

    fun onReviewsClick(id: String, name: String, thumbnail: String, dominantColor: String) {
        openProduct(id, name, thumbnail, dominantColor)
    }

    /** The card's AR button (shown while the product supports AR): the product in AR. */
    fun onItemClick(position: Int) {
        if (position >= 0 && position < items.size) {
            openAr(items[position])
        }
    }

    /** The AR button of a card bound to its product's arUrl. */
    fun onCardClick(arUrl: String) {
        for (item in items) {
            if (item.arUrl == arUrl) {
                openAr(item)
                return
            }
        }
    }

    /** "2D": the product's image over the live camera; "3D": its model placed in AR. */
    private fun openAr(item: ProductItem) {
        val intent = if (item.arType == "2D") {
            Intent(mContext, CameraWithImageActivity::class.java).putExtra("productImage", item.arUrl)
        } else {
            Intent(mContext, ArActivity::class.java).putExtra("arUrl", item.arUrl)
        }
        mContext.startActivity(intent)
    }

    /**
     * Products that need options open the product page; the others are added with quantity 1. Each
     * host screen has its own observer, which clears the host's loading state and updates its cart.
     */
    fun onAddToCart(requiresOptions: Boolean, id: String, name: String, thumbnail: String, dominantColor: String) {
        if (requiresOptions) {
            openProduct(id, name, thumbnail, dominantColor)
            return
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            DialogHelper.showConfirmDialog(mContext as BaseActivity, mContext.getString(R.string.added_to_offline_cart),
                mContext.getString(R.string.offline_mode_add_to_cart_message), false, mContext.getString(R.string.ok),
                DialogDismissListener3, null, null)
            try {
                BaseActivity.getOfflineCart().addToCart(id, "1", "", "")
            } catch (e: Exception) {
                ToastUtils.show(mContext, mContext.getString(R.string.something_went_wrong))
            }
            return
        }
        val request = addToCart(mContext, id, "1", JSONObject(), null, JSONArray())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        when (mContext) {
            is CatalogActivity -> {
                mContext.contentViewBinding.setHasProducts(true)
                request.subscribe(CatalogAddToCartObserver(this, mContext, false))
            }
            is BrandActivity -> {
                mContext.mContentViewBinding.setVisible(true)
                request.subscribe(AddToCartObserver(this, mContext, false))
            }
            is SubCategoryActivity -> {
                mContext.binding.setConnected(true)
                request.subscribe(SubCategoryAddToCartObserver(this, mContext, false))
            }
            is CompareProductsActivity -> {
                mContext.binding.setVisible(true)
                request.subscribe(CompareAddToCartObserver(this, mContext, false))
            }
            is HomeActivity -> {
                mContext.mContentViewBinding.setLoading(true)
                request.subscribe(AddToCartObserver3(this, mContext, false))
            }
        }
    }

    fun onAddToCartClick(requiresOptions: Boolean, id: String, name: String, thumbnail: String, dominantColor: String) {
        onAddToCart(requiresOptions, id, name, thumbnail, dominantColor)
    }

    fun onQuickAction(requiresOptions: Boolean, id: String, name: String, thumbnail: String, dominantColor: String) {
        onAddToCart(requiresOptions, id, name, thumbnail, dominantColor)
    }

    fun performAction(requiresOptions: Boolean, id: String, name: String, thumbnail: String, dominantColor: String) {
        onAddToCart(requiresOptions, id, name, thumbnail, dominantColor)
    }

    /**
     * Guests are offered the login screen. A product already in the wishlist is removed after a
     * confirmation; any other product is added.
     */
    fun onWishlistClick(view: View, position: Int, productId: String, inWishlist: Boolean, wishlistItemId: String) {
        if (isLoading) {
            return
        }
        if (!DeviceUtils.isLoggedIn(mContext)) {
            DialogHelper.showConfirmDialog(mContext as BaseActivity, mContext.getString(R.string.login_required),
                mContext.getString(R.string.sign_in_or_register), true, mContext.getString(R.string.login),
                LoginRedirectClickListener(this), mContext.getString(R.string.dismiss), null)
            return
        }
        if (inWishlist) {
            DialogHelper.showConfirmDialog(mContext as BaseActivity, mContext.getString(R.string.remove_item),
                "", true, mContext.getString(R.string.yes_remove_it),
                RemoveFromWishListClickListener(this, wishlistItemId, position), mContext.getString(R.string.cancel), null)
        } else {
            isLoading = true
            addToWishList(mContext, productId, JSONObject(), "1", ArrayList<MultipartBody.Part>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AddToCartTrackingObserver(this, position, mContext, false))
        }
    }

    fun onZoomClick(view: View, position: Int, productId: String, inWishlist: Boolean, wishlistItemId: String) {
        onWishlistClick(view, position, productId, inWishlist, wishlistItemId)
    }

    /**
     * The compare list's remove button: asks, then removes the product from the compare list.
     */
    fun onRemoveClick(type: String, id: String, name: String, thumbnail: String, dominantColor: String) {
        DialogHelper.showConfirmDialog(mContext as BaseActivity, mContext.getString(R.string.remove_item),
            name, true, mContext.getString(R.string.yes_remove_it),
            CompareRemoveListener(this, id), mContext.getString(R.string.cancel), null)
    }
}
