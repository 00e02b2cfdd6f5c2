/*
 * Receives an ApiResponse on behalf of ProductDetailsPresenter, turns off the activity's loading
 * indicator, and shows a toast with the response message on success or the something_went_wrong
 * string on error.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils
import com.jalrivio.R

class StockAlertObserver(val presenter: ProductDetailsPresenter, context: Context, enableLoadingIndicator: Boolean) :
    ApiSubscriber<ApiResponse>(context, enableLoadingIndicator) {
    override fun onNext(apiResponse: ApiResponse) {
        super.onNext(apiResponse)
        presenter.activity.mContentViewBinding.setLoading(false)
        ToastUtils.show(presenter.activity, apiResponse.message)
    }

    override fun onError(e: Throwable) {
        // The superclass processes the error before the loading state is reset and the toast is
        // shown.
        super.onError(e)
        presenter.activity.mContentViewBinding.setLoading(false)
        ToastUtils.show(presenter.activity, presenter.activity.resources.getString(R.string.something_went_wrong))
    }
}
