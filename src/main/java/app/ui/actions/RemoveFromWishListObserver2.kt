/*
 * Handles the result of the wishlist removal started by WishListRemoveClickListener, reaching the
 * fragment through that listener's owner. Loading is switched off first on both paths. On success
 * it records the removal in the local database, passes the data to handleData, shows a short toast
 * and refetches the list from page 1. Failures and errors go to the owner's handleFailure and
 * handleError.
 */
package app.ui.actions

import android.content.Context
import android.widget.Toast
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.DeviceUtils
import app.util.ToastUtils
import com.google.gson.Gson
import com.jalrivio.activities.BaseActivity

class RemoveFromWishListObserver2 (parent: WishListRemoveClickListener, context: Context, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {
        private val parent: WishListRemoveClickListener

        init {
            this.parent = parent
        }


        override fun onNext(response: ApiResponse) {
            super.onNext(response)
            parent.owner!!.fragment!!.mContentViewBinding.setLoading(false)
            if (response.success) {
                // The tracked entry, stored with user id, email, product id and its Gson JSON, is
                // read by position before the refetch, so position must still index the removed
                // item.
                BaseActivity.getDatabase().trackRemoveFromWishList(DeviceUtils.AppUtils.getUserId(parent.owner!!.fragment!!.activity!!), DeviceUtils.AppUtils.getEmail(parent.owner!!.fragment!!.activity!!), parent.owner!!.fragment?.mContentViewBinding!!.mWishlist!!.wishList.get(parent.position).productId, Gson().toJson(parent.owner!!.fragment?.mContentViewBinding!!.mWishlist!!.wishList.get(parent.position)))
                (parent.owner!!.fragment!!.activity!! as BaseActivity).handleData(response.data)
                val owner = parent.owner
                ToastUtils.show(owner.fragment!!.activity!!, response.message, Toast.LENGTH_SHORT)
                owner.fragment!!.page = 1
                owner.fragment!!.fetchWishList()
            } else {
                parent.owner!!.handleFailure(response)
            }
        }


        override fun onError(e: Throwable) {
            super.onError(e)
            parent.owner!!.fragment!!.mContentViewBinding.setLoading(false)
            parent.owner!!.handleError(e)
        }
    }
