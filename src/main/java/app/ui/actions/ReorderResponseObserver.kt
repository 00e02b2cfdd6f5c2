/*
 * Handles a reorder request for OrderNavigator. Each outcome first clears MyOrdersActivity's
 * selected state. On success, it updates the cart count from the response data and shows a dialog
 * with go-to-cart and dismiss buttons. An unsuccessful response or a thrown error is passed to the
 * matching showError overload.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.MyOrdersActivity

class ReorderResponseObserver(
    private val presenter: OrderNavigator,
    context: Context,
    hasProgressBar: Boolean
) : ApiSubscriber<ApiResponse>(context, hasProgressBar) {
    override fun onNext(reorderResponseModel: ApiResponse) {
        super.onNext(reorderResponseModel)
        if (presenter.mContext is MyOrdersActivity) {
            (presenter.mContext as MyOrdersActivity).contentViewBinding.setSelected(false)
        }
        if (reorderResponseModel.success) {
            (presenter.mContext as BaseActivity).updateCartCount(reorderResponseModel.data)
            // This call and the cart update above both cast the context to BaseActivity, so a
            // successful reorder needs a BaseActivity context or a ClassCastException is thrown.
            DialogHelper.showConfirmDialog(
                presenter.mContext as BaseActivity,
                presenter.mContext.getString(R.string.reorder),
                reorderResponseModel.message,
                false,
                presenter.mContext.getString(R.string.go_to_cart),
                ShowDialogFragmentListener(presenter),
                presenter.mContext.getString(R.string.dismiss),
                ConfirmDismissListener
            )
        } else {
            presenter.showError(reorderResponseModel)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (presenter.mContext is MyOrdersActivity) {
            (presenter.mContext as MyOrdersActivity).contentViewBinding.setSelected(false)
        }
        presenter.showError(e)
    }

}
