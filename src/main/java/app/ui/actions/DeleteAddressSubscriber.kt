/*
 * Handles the server reply to an address deletion started by AddressRemoveListener, reaching the
 * address screen through that listener's owner. On success or failure, the checked flag set before
 * the request is cleared again. A reply toasts its message and reloads the addresses only when it
 * reports success, while an error shows a generic message.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils
import com.jalrivio.R

class DeleteAddressSubscriber(
    private val owner: AddressRemoveListener,
    context: Context,
    showLoader: Boolean

) : ApiSubscriber<ApiResponse>(context, showLoader) {

    override fun onNext(deleteAddress: ApiResponse) {
        super.onNext(deleteAddress)
        owner.owner.context.mContentViewBinding.setChecked(false)
        ToastUtils.show(
            owner.owner.context.activity!!,
            deleteAddress.message
        )
        if (deleteAddress.isSuccess) {
            owner.owner.context.loadAddresses()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.owner.context.mContentViewBinding.setChecked(false)
        ToastUtils.show(
            owner.owner.context.activity!!,
            owner.owner.context.getString(R.string.something_went_wrong)
        )
    }
}
