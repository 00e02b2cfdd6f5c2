/*
 * Drives wishlist actions for a WishListFragment. refreshWishList sends the binding's wishlist as
 * a JSON array to the update API. loadWishList sends it as a JSON object to the add-all-to-cart
 * API. Both requests switch on the binding's loading state, and their responses go to dedicated
 * observers. The show methods give the screen its success and error feedback. Every call needs the
 * fragment attached to an activity, with mWishlist set, because both are force-unwrapped.
 */
package app.ui.actions

import android.content.Intent
import app.deals.WishListFragment
import app.logging.addAllToCart
import app.logging.updateWishList
import app.util.NetworkUtils
import app.model.ApiResponse
import app.util.DialogHelper
import app.util.ToastUtils
import app.util.NetworkUtils.getErrorMessage
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.WishListSharingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WishListController(val mContext: WishListFragment) {
    /**
     * loading is set true by refreshWishList and false by loadWishList. Nothing in this class
     * reads it.
     */
    var loading: Boolean = false
    fun refreshWishList() {
        loading = true
        mContext.mContentViewBinding.setLoading(true)
        updateWishList(mContext.activity!!, mContext.mContentViewBinding.mWishlist!!.toJsonArray())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(WishListObserver(this, mContext.activity!!, true))
    }

    fun loadWishList() {
        loading = false
        mContext.mContentViewBinding.setLoading(true)
        addAllToCart(mContext.activity!!, mContext.mContentViewBinding.mWishlist!!.toJsonObject())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AddAllToCartObserver(this, mContext.activity!!, true))
    }

    fun openSharing() {
        mContext.startActivity(Intent(mContext.activity!!, WishListSharingActivity::class.java))
    }

    /**
     * Resets the fragment to page 1 before fetchWishList, so the list reloads from its first page.
     * After the toast, response.detail appears as a second message.
     */
    fun showSuccess(response: ApiResponse) {
        ToastUtils.show(mContext.activity!!, response.message)
        mContext.page = 1
        mContext.fetchWishList()
        (mContext.activity!! as BaseActivity).showMessage(response.detail)
    }

    /**
     * The activity is cast to HomeActivity here and in showThrowableError, so both throw
     * ClassCastException if the fragment is hosted elsewhere.
     */
    fun showError(response: ApiResponse) {
        DialogHelper.showConfirmDialog(mContext.activity!! as HomeActivity, mContext.getString(R.string.error), response.message, false, mContext.getString(R.string.dismiss), ErrorDismissListener, null, null)
    }

    /**
     * Thrown errors offer a try-again button wired to ReturnToCheckoutListener(this) as well as
     * dismiss. Response errors in showError offer only dismiss.
     */
    fun showThrowableError(e: Throwable) {
        DialogHelper.showConfirmDialog(mContext.activity!! as HomeActivity, mContext.getString(R.string.error), getErrorMessage(mContext.activity!!, e), false, mContext.getString(R.string.try_again), ReturnToCheckoutListener(this), mContext.getString(R.string.dismiss), DismissDialogListener5)
    }
}
