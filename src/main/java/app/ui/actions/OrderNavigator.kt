package app.ui.actions

import android.content.Context
import android.content.Intent
import app.deals.OrderItemsBottomSheet
import app.deals.ProfileDialogFragment
import app.logging.reorder
import app.model.ApiResponse
import app.cart.Order
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.MyOrdersActivity
import com.jalrivio.activities.OrderDetailsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Handles navigation actions triggered from the Orders screen.
 *
 * @param mContext        host activity context
 * @param mIncrementId    order increment ID
 */
class OrderNavigator(
    val mContext: Context,
    val mIncrementId: String
) {

    var orderId: String = ""

    /** Opens the order-details screen for the given [id]. */
    fun openOrderDetails(id: String) {
        val intent = Intent(mContext, OrderDetailsActivity::class.java)
        // The increment ID comes from the constructor and the order ID from the argument, so the
        // two can belong to different values.
        intent.putExtra("incrementId", mIncrementId)
        intent.putExtra("orderID", id)
        mContext.startActivity(intent)
    }

    /**
     * Shows product selection UI for [order].
     *
     * If the order contains exactly one line item the profile dialog is
     * shown directly. Otherwise the items bottom sheet is presented.
     */
    fun showProductChoice(order: Order) {
        val items = order.orderData.itemList
        // Only a single item opens the profile dialog directly. An empty list also takes the
        // bottom-sheet branch.
        if (items.isNotEmpty() && items.size == 1) {
            val profileDialogFragment =
                ProfileDialogFragment.newInstance(items[0].productId, items[0].name, items[0].image)
            // The host context must be a BaseActivity, or this cast throws.
            profileDialogFragment.show(
                (mContext as BaseActivity).supportFragmentManager,
                ProfileDialogFragment::class.java.simpleName
            )
        } else {
            val bottomSheetFragment = OrderItemsBottomSheet.newInstance(items)
            bottomSheetFragment.show(
                (mContext as BaseActivity).supportFragmentManager,
                bottomSheetFragment.tag
            )
        }
    }

    // ── Reorder ───────────────────────────────────────────────────────────────

    /**
     * Calls the reorder API for [mIncrementId] and handles the response in
     * [ReorderResponseObserver].
     */
    fun reloadOrders() {
        // The loading flag is set only when the host is MyOrdersActivity. Other hosts show no
        // loader.
        if (mContext is MyOrdersActivity) {
            mContext.contentViewBinding.setSelected(true)
        }
        // Work is subscribed on Schedulers.io(), and results are delivered on the main thread for
        // the observer's UI updates.
        reorder(
            mContext,
            mIncrementId
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ReorderResponseObserver(this@OrderNavigator, mContext, true))
    }

    /** Shows an error dialog for a failed reorder response with a Try Again option. */
    fun showError(defaultAddressResponse: ApiResponse) {
        // This path covers a response the server reports as failed. The overload below covers a
        // thrown error and uses a different retry listener.
        val activity = mContext as BaseActivity
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.error),
            defaultAddressResponse.message,
            false,
            activity.getString(R.string.try_again),
            ActionPresenterClickListener(this@OrderNavigator),
            activity.getString(R.string.dismiss),
            CancelDialogListener3
        )
    }

    /** Shows a network error dialog for a failed reorder request with a Try Again option. */
    fun showError(throwable: Throwable) {
        val activity = mContext as BaseActivity
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.error),
            NetworkUtils.getErrorMessage(mContext, throwable),
            false,
            activity.getString(R.string.try_again),
            RetryClickListener2(this@OrderNavigator),
            activity.getString(R.string.dismiss),
            DismissPromptListener
        )
    }

}
