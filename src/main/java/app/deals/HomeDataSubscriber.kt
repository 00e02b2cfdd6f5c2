/*
 * Receives the StoreConfig result of a home page request for a HomeFragment. Both paths first stop
 * the pull-to-refresh spinner. A thrown error then goes to showError, a successful config to
 * applyHomePageData and an unsuccessful one to handleResponse.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.model.parcel.StoreConfig

class HomeDataSubscriber(private val presenter: HomeFragment, context: Context?, isLoading: Boolean) : ApiSubscriber<StoreConfig>(context, isLoading) {
    override fun onError(responseThrowable: Throwable) {
        super.onError(responseThrowable)
        // If stopping the spinner throws, the exception is swallowed so the result still reaches
        // the fragment.
        try {
            presenter.mContentViewBinding.swipeRefreshLayout.isRefreshing = false
        } catch (ignore: Exception) {
        }
        presenter.showError(responseThrowable)
    }

    override fun onNext(data: StoreConfig) {
        super.onNext(data)
        try {
            presenter.mContentViewBinding.swipeRefreshLayout.isRefreshing = false
        } catch (ignore: Exception) {
        }
        // Successful data is applied directly. Only failed responses go through handleResponse.
        if (data.success) presenter.applyHomePageData(data)
        else presenter.handleResponse(data)
    }

}
