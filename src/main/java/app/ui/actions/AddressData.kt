package app.ui.actions

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.deals.HomeFragment
import app.logging.addToWishList
import app.logging.removeFromWishList
import app.product.model.ProductItem
import app.util.DeviceUtils
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.LoginAndSignUpActivity
import com.jalrivio.activities.ProductDetailsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import org.json.JSONObject

/**
 * Despite its name, the click handler of the product cards on the home and deals tabs (carousels,
 * recently viewed, hot sellers). mContext is the hosting fragment, mProductList the list the cards
 * show, so wishlist changes made here show on the next bind.
 */
class AddressData(val mContext: Fragment, val mProductList: ArrayList<ProductItem>) {

    var isLoading: Boolean = false

    val fragment: Fragment
        get() = mContext

    fun openProduct(id: String, name: String, thumbnail: String, dominantColor: String) {
        val intent = Intent(mContext.activity, ProductDetailsActivity::class.java)
        intent.putExtra("productId", id)
        intent.putExtra("productName", name)
        intent.putExtra("productImage", thumbnail)
        intent.putExtra("productDominantColor", dominantColor)
        mContext.startActivity(intent)
    }

    fun openProductPage(id: String, name: String, thumbnail: String, dominantColor: String) {
        openProduct(id, name, thumbnail, dominantColor)
    }

    /**
     * Guests are sent to login. A product in the wishlist is removed, any other is added; either
     * way the home fragment shows its loading state until the reply.
     */
    fun toggleWishlist(view: View, position: Int, productId: String, inWishlist: Boolean, wishlistItemId: String) {
        val activity = mContext.activity ?: return
        if (isLoading) {
            return
        }
        if (!DeviceUtils.isLoggedIn(activity)) {
            DialogHelper.showConfirmDialog(activity as BaseActivity, mContext.getString(R.string.login_required),
                mContext.getString(R.string.sign_in_or_register), true, mContext.getString(R.string.login),
                LoginRedirectListener(activity), mContext.getString(R.string.dismiss), null)
            return
        }
        isLoading = true
        if (mContext is HomeFragment) {
            mContext.mContentViewBinding.setLoading(true)
        }
        if (inWishlist) {
            removeFromWishList(activity, wishlistItemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(WishListRemoveObserver(this, position, activity, false))
        } else {
            addToWishList(activity, productId, JSONObject(), "1", ArrayList<MultipartBody.Part>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(WishListSubscriber(this, position, activity, false))
        }
    }

    fun onWishlistClick(view: View, position: Int, productId: String, inWishlist: Boolean, wishlistItemId: String) {
        toggleWishlist(view, position, productId, inWishlist, wishlistItemId)
    }
}
