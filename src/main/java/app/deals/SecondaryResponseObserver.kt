/*
 * Receives a second store locator response for StoreFilterSheet. Failures go to
 * showCountryLoadError, unsuccessful responses to showCountryResponseError, and successful ones to
 * applyFilterResponse.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.model.item.StoreLocatorResponseData

class SecondaryResponseObserver(
    private val presenter: StoreFilterSheet,
    context: Context,
    showLoading: Boolean
) : ApiSubscriber<StoreLocatorResponseData>(context, showLoading) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.mContentViewBinding.setExpanded(false)
        presenter.showCountryLoadError(e)
    }

    override fun onNext(responseModel: StoreLocatorResponseData) {
        super.onNext(responseModel)
        // The expanded flag is cleared whether the request failed or returned.
        presenter.mContentViewBinding.setExpanded(false)
        // Only a response whose success flag is true is applied as filter data.
        if (responseModel.success) {
            presenter.applyFilterResponse(responseModel)
        } else {
            presenter.showCountryResponseError(responseModel)
        }
    }
}
