/*
 * Handles a reloaded catalog page exactly as the first load does. Products are shown on success
 * and the response goes to handleMessage otherwise.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.catalog.CatalogItem
import com.jalrivio.activities.CatalogActivity

class CatalogProductsReloadCallback(
    private val activity: CatalogActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<CatalogItem>(context, showProgress) {
    override fun onError(e: Throwable) {
        super.onError(e)
        // Clearing the flag on error lets CatalogScrollListener try loading again.
        activity.contentViewBinding.setHasProducts(false)
        activity.handleLoadError(e)
    }

    override fun onNext(catalogProductsResponseModel: CatalogItem) {
        super.onNext(catalogProductsResponseModel)
        // The flag is cleared on both outcomes before the activity reacts.
        activity.contentViewBinding.setHasProducts(false)
        if (catalogProductsResponseModel.success) {
            activity.showProducts(catalogProductsResponseModel)
        } else {
            activity.handleMessage(catalogProductsResponseModel)
        }
    }
}
