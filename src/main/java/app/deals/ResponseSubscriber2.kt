/*
 * Subscribes to a DealsFragment catalog request. On an error or a response it first clears the
 * list's loading flag, then hands the result back to the fragment.
 */
package app.deals

import android.content.Context
import app.model.catalog.CatalogItem
import app.logging.ApiSubscriber

class ResponseSubscriber2(
    private val owner: DealsFragment,
    context: Context, showProgress: Boolean
) : ApiSubscriber<CatalogItem>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.contentViewBinding.setListFragmentBinding(false)
        owner.handleLoadError(e)
    }

    override fun onNext(responseModel: CatalogItem) {
        super.onNext(responseModel)
        owner.contentViewBinding.setListFragmentBinding(false)
        // A delivered response can still report failure; that case goes to the error dialog.
        if (responseModel.success) {
            owner.onCatalogLoaded(responseModel)
        } else {
            owner.showErrorDialog(responseModel)
        }
    }
}
