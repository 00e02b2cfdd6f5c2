/*
 * Receives the emptyCart result started by CartClearConfirmListener and reaches the cart fragment
 * through that listener's owner. Both onNext and onError first call binding.setEnabled(false),
 * undoing the true set before the request. A successful response goes to handleData and the cart
 * is reloaded; otherwise its message is shown as a toast. Errors go to the owner's showError.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils
import com.jalrivio.activities.BaseActivity

internal class EmptyCartObserver(owner: CartClearConfirmListener, context: Context, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {

        private val owner: CartClearConfirmListener

        init {
            this.owner = owner
        }

        override fun onNext(response: ApiResponse) {
            super.onNext(response)
            this.owner.owner!!.fragment!!.binding.setEnabled(false)
            if (response.success) {
                (this.owner.owner!!.fragment!!.context as BaseActivity).handleData(response.data)
                this.owner.owner!!.fragment!!.reloadCart()
            } else {
                ToastUtils.show(this.owner.owner!!.fragment!!.context!!, response.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            this.owner.owner!!.fragment!!.binding.setEnabled(false)
            this.owner.owner!!.showError(e)
        }
    }
