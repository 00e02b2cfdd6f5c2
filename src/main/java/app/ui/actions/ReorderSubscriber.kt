/*
 * Handles an API response for a ConfirmDialogHost. After the base class callback it turns loading
 * off, then routes a true success flag to handleSuccess, a false one to handleFailure, and any
 * thrown error to handleError.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse

class ReorderSubscriber(
    val owner: ConfirmDialogHost,
    context: Context,
    where: Boolean
) : ApiSubscriber<ApiResponse>(context, where) {

    override fun onNext(value: ApiResponse) {
        super.onNext(value)
        owner.setLoading(false)
        if (value.success) {
            owner.handleSuccess(value)
        } else {
            owner.handleFailure(value)
        }

    }

    override fun onError(error: Throwable) {
        super.onError(error)
        owner.setLoading(false)
        owner.handleError(error)
    }
}
