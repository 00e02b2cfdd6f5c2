/*
 * Receives a store locator response for StoreFilterSheet and routes it. Failures go to
 * showLoadError, unsuccessful responses to showResponseError, and successful ones to
 * applyCountryResponse.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.model.item.StoreLocatorResponseData

class PrimaryResponseObserver(val presenter: StoreFilterSheet, context: Context, showLoading: Boolean) :
    ApiSubscriber<StoreLocatorResponseData>(context, showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        // The expanded flag is cleared on the error path and the response path alike.
        presenter.mContentViewBinding.setExpanded(false)
        presenter.showLoadError(e)
    }

    override fun onNext(responseModel: StoreLocatorResponseData) {
        super.onNext(responseModel)
        presenter.mContentViewBinding.setExpanded(false)
        // Only a response whose success flag is true is applied; any other is shown as an error.
        if (responseModel.success) {
            presenter.applyCountryResponse(responseModel)
        } else {
            presenter.showResponseError(responseModel)
        }
    }
}
