package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.MyOrdersActivity

/**
 * Handles the reorder API result and shows either a confirm dialog or an error.
 */
class ReorderResponseObserver(
    private val presenter: OrdersScreenPresenter,
    context: Context,
    hasProgressBar: Boolean
) : ApiSubscriber<ApiResponse>(context, hasProgressBar) {
    override fun onNext(reorderResponseModel: ApiResponse) {
        super.onNext(reorderResponseModel)
        // Only MyOrdersActivity has a loading state to clear; other contexts skip it.
        if (presenter.context is MyOrdersActivity) {
            (presenter.context as MyOrdersActivity).contentViewBinding.setLoading(false)
        }
        if (reorderResponseModel.success) {
            (presenter.context as BaseActivity).updateCartCount(reorderResponseModel.data)
            // The dialog offers a button that goes to the cart and one that closes it.
            DialogHelper.showConfirmDialog(
                presenter.context as BaseActivity,
                presenter.context.getString(R.string.reorder),
                reorderResponseModel.message,
                false,
                presenter.context.getString(R.string.go_to_cart),
                ShowDialogFragmentListener(presenter),
                presenter.context.getString(R.string.dismiss),
                ConfirmDismissListener
            )
        } else {
            presenter.showError(reorderResponseModel)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Loading is cleared before the error is shown, so the spinner does not stay up behind the
        // dialog.
        if (presenter.context is MyOrdersActivity) {
            (presenter.context as MyOrdersActivity).contentViewBinding.setLoading(false)
        }
        presenter.showError(e)
    }

}
