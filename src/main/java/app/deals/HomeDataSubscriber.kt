package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.model.parcel.StoreConfig

class HomeDataSubscriber(private val presenter: HomeFragment, context: Context?, isLoading: Boolean) : ApiSubscriber<StoreConfig>(context, isLoading) {
    override fun onError(responseThrowable: Throwable) {
        super.onError(responseThrowable)
        // Stops the pull-to-refresh spinner. If this throws, the exception is swallowed so the
        // load error is still handled.
        try {
            presenter.contentBinding.swipeRefreshLayout.isRefreshing = false
        } catch (ignore: Exception) {
        }
        presenter.handleLoadError(responseThrowable)
    }

    override fun onNext(data: StoreConfig) {
        super.onNext(data)
        try {
            presenter.contentBinding.swipeRefreshLayout.isRefreshing = false
        } catch (ignore: Exception) {
        }
        // Cached data is applied directly. Only fresh responses go through handleResponse.
        if (data.fromCache) presenter.applyHomePageData(data)
        else presenter.handleResponse(data)
    }

}
