/*
 * Takes a catalog page from the API and hands it to the catalog activity, showing products on
 * success and passing the response to handleMessage otherwise.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.catalog.CatalogItem
import com.jalrivio.activities.CatalogActivity

class CatalogProductsCallback(
    private val activity: CatalogActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<CatalogItem>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // Clearing the flag reopens CatalogScrollListener's guard, so another page can be
        // requested after a failure.
        activity.contentViewBinding.setHasProducts(false)
        activity.handleLoadError(e)
    }

    override fun onNext(catalogProductsResponseModel: CatalogItem) {
        super.onNext(catalogProductsResponseModel)
        // The flag is cleared before branching, so the guard is released whether or not the
        // response reports success.
        activity.contentViewBinding.setHasProducts(false)
        if (catalogProductsResponseModel.success) {
            activity.showProducts(catalogProductsResponseModel)
        } else {
            activity.handleMessage(catalogProductsResponseModel)
        }
    }
}
