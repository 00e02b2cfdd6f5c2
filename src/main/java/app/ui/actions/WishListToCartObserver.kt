/*
 * Handles a wishlist API response for a WishListItemClickHandler; the constructor throws if that
 * handler is null. Loading is switched off before either outcome. On success the data goes to
 * handleData, the message is shown as a short toast, and the wishlist is fetched again from page
 * 1. Failures and errors go to the handler's handleFailure and handleError.
 */
package app.ui.actions

import android.content.Context
import android.widget.Toast
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils
import com.jalrivio.activities.BaseActivity

class WishListToCartObserver(owner: WishListItemClickHandler?, context: Context, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {
        internal val owner: WishListItemClickHandler

        init {
            this.owner = owner!!
        }


        override fun onNext(response: ApiResponse) {
            super.onNext(response)
            owner.fragment!!.mContentViewBinding.setLoading(false)
            if (response.success) {
                val owner = this.owner
                (owner.fragment!!.activity!! as BaseActivity).handleData(response.data)
                ToastUtils.show(owner.fragment!!.activity!!, response.message, Toast.LENGTH_SHORT)
                owner.fragment!!.page = 1
                owner.fragment!!.fetchWishList()
            } else {
                owner.handleFailure(response)
            }

        }


        override fun onError(e: Throwable) {
            super.onError(e)
            owner.fragment!!.mContentViewBinding.setLoading(false)
            owner.handleError(e)
        }
    }
