/*
 * Screen actions for OrdersAndReturnsActivity. The two error methods each show a dialog whose
 * single OK button only dismisses it. The first uses the response's message and the second uses
 * NetworkUtils' text for a throwable. The third method navigates to the order details.
 */
package app.ui.actions

import android.content.Intent
import app.cart.EmptyModel
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.OrderDetailsActivity
import com.jalrivio.activities.OrdersAndReturnsActivity

class OrdersAndReturnsNavigator(val activity: OrdersAndReturnsActivity) {
    fun showResponseError(model: EmptyModel) {
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.error),
            model.message,
            false,
            activity.getString(R.string.ok),
            DismissOrderErrorListener,
            null,
            null
        )
    }

    fun openOrderDetails(model: EmptyModel) {
        val intent = Intent(activity, OrderDetailsActivity::class.java)
        // The increment id is read from the postcode input field, not from model, so that field
        // must hold the id being looked up.
        intent.putExtra("incrementId", activity.mContentViewBinding.postcodeInput.text!!.toString())
        activity.startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from the details skips it.
        activity.finish()
    }

    fun showThrowableError(e: Throwable) {
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(R.string.error),
            NetworkUtils.getErrorMessage(
                activity,
                e
            ),
            false,
            activity.getString(R.string.ok),
            DismissErrorListener,
            null,
            null
        )
    }
}
