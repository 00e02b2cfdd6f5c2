/*
 * Receives the add-to-cart result for the product details screen, clearing the loading state and
 * showing a toast on both response and error, then closing the activity only when the response
 * reports success.
 */
package app.ui.actions

import android.content.Context
import com.jalrivio.R
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.ToastUtils

class AddToCartFinishSubscriber(val owner: ProductDetailsPresenter, context: Context, showLoader: Boolean) : ApiSubscriber<AddToCartResponse>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.activity.mContentViewBinding.setLoading(false)
        ToastUtils.show(owner.activity, owner.activity.getString(R.string.something_went_wrong))
    }

    override fun onNext(addToCartResponse: AddToCartResponse) {
        super.onNext(addToCartResponse)
        owner.activity.mContentViewBinding.setLoading(false)
        ToastUtils.show(owner.activity, addToCartResponse.message)
        // Cart data is applied before the success check, so it is set even when the request
        // failed.
        owner.activity.setCartData(addToCartResponse.data)
        if (addToCartResponse.isSuccess) {
            owner.activity.finish()
        }
    }
}
