/*
 * Reports the add-to-compare result on the product details screen. Both a response and an error
 * clear the loading state, and a toast shows either the server message or a generic error, without
 * checking the response's success flag.
 */
package app.ui.actions

import android.content.Context
import com.jalrivio.R
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils

class AddToCompareSubscriber(val owner: ProductDetailsPresenter, context: Context, showLoader: Boolean)
    : ApiSubscriber<ApiResponse>(context, showLoader) {

    override fun onNext(addToCompareResponse: ApiResponse) {
        super.onNext(addToCompareResponse)
        owner.activity.mContentViewBinding.setLoading(false)
        ToastUtils.show(owner.activity, addToCompareResponse.message)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.activity.mContentViewBinding.setLoading(false)
        ToastUtils.show(owner.activity, owner.activity.getString(R.string.something_went_wrong))
    }
}
