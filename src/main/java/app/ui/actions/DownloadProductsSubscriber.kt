/*
 * Takes the result of a file-link request and hands it to the downloadable products presenter. In
 * both outcomes ApiSubscriber's own handling runs first, and then the selected state on the
 * activity's binding is cleared. A thrown error goes to handleError, a response with success set
 * starts the download, and any other response goes to showError.
 */
package app.ui.actions

import android.content.Context
import app.cart.FileLink
import app.logging.ApiSubscriber

/**
 * This is a regular [ApiSubscriber] hooked to encapsulated presenter by holding reference to
 * [parent] object.
 */


class DownloadProductsSubscriber(val parent: DownloadableProductsPresenter,
                                 /**
                                  * Constructor arguments for [ApiSubscriber].
                                  */
                                 context: Context,
                                 showLoading: Boolean)
    : ApiSubscriber<FileLink>(context, showLoading) {
    override fun onError(error: Throwable) {
        super.onError(error)
        parent.activity.binding.setSelected(false)
        parent.handleError(error)
    }

    override fun onNext(downloadProductsResponseModel: FileLink) {
        super.onNext(downloadProductsResponseModel)
        parent.activity.binding.setSelected(false)

        when {
            downloadProductsResponseModel.success -> parent.startDownload(downloadProductsResponseModel)
            else                                  -> parent.showError(downloadProductsResponseModel)
        }
    }
}
