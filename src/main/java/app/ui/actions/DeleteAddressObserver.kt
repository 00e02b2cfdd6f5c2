/*
 * Handles the result of a delete-address request on the address screen. Either outcome ends the
 * loading state and shows a toast: the server's message on a response, or a generic error on a
 * thrown error.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils
import com.jalrivio.R

class DeleteAddressObserver(
    private val presenter: RemoveAddressClickListener,
    context: Context,
    hasProgressBar: Boolean
) : ApiSubscriber<ApiResponse>(context, hasProgressBar) {
    override fun onNext(deleteAddress: ApiResponse) {
        super.onNext(deleteAddress)
        presenter.addressPresenter.activity.binding.setLoading(false)
        ToastUtils.show(presenter.addressPresenter.activity, deleteAddress.message)
        // The list is reloaded only when the server reports success. A failed response keeps the
        // current list on screen.
        if (deleteAddress.success) {
            presenter.addressPresenter.activity.loadAddresses()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.addressPresenter.activity.binding.setLoading(false)
        ToastUtils.show(
            presenter.addressPresenter.activity,
            presenter.addressPresenter.activity.getString(R.string.something_went_wrong)
        )
    }

}
