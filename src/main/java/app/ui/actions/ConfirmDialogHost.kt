package app.ui.actions

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.cart.Order
import app.deals.MapViewModel
import app.deals.OrderDetailsDialog
import app.deals.OrderDetailsFragment
import app.deals.PlaceholderFragment
import app.deals.RefundsFragment
import app.logging.reorder
import app.model.ApiResponse
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.ContactUsActivity
import com.jalrivio.activities.OrderDetailsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Actions of the order details page: reorder, track the shipment or the delivery, show the
 * invoices and refunds, call the delivery person, contact the store. Dialogs it shows reload the
 * page or open the cart.
 */
class ConfirmDialogHost(val fragment: OrderDetailsFragment, val incrementId: String) {

    private val activity: BaseActivity
        get() = fragment.activity as BaseActivity

    /** Loads the order again. */
    fun refresh() {
        (fragment.activity as? OrderDetailsActivity)?.let { OrderDetailsActivity.reloadOrderDetails(it) }
    }

    /** Puts the order's items into the cart again. */
    fun onReorderClick() {
        setLoading(true)
        reorder(activity, incrementId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ReorderSubscriber(this, activity, false))
    }

    fun setLoading(loading: Boolean) {
        fragment.mContentViewBinding.setSelected(loading)
    }

    fun handleSuccess(response: ApiResponse) {
        activity.updateCartCount(response)
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.reorder), response.message, false,
            fragment.getString(R.string.go_to_cart), ShowChildDialogListener(this),
            fragment.getString(R.string.dismiss), RefreshOnDismissListener(this))
    }

    fun handleFailure(response: ApiResponse) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.error), response.message, false,
            fragment.getString(R.string.ok), ReloadOnDismissListener(this))
    }

    fun handleError(error: Throwable) {
        DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.error),
            NetworkUtils.getErrorMessage(activity, error), false,
            fragment.getString(R.string.ok), ReloadOnDismissListener(this))
    }

    /** Shows the tracking of the order's first shipment. */
    fun onTrackClick(avatar: String) {
        val order: Order = fragment.mContentViewBinding.item ?: return
        val shipment = order.shipmentList.firstOrNull() ?: return
        OrderDetailsDialog.newInstance(shipment.incrementId)
            .show(fragment.childFragmentManager, OrderDetailsDialog::class.java.simpleName)
    }

    /** Calls the delivery person. */
    fun onHelpClick(mobile: String) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile")))
    }

    /** Opens the map that follows the order from the store to the shipping address. */
    fun onCancelOrderClick(orderId: String, picked: Boolean, adminAddress: String, adminLat: String, adminLong: String, shippingAddress: String) {
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MapViewModel.newInstance(orderId, fragment.mContentViewBinding.item?.deliveryboyId ?: "", picked, adminAddress, adminLat, adminLong, shippingAddress),
                MapViewModel::class.java.simpleName)
            .addToBackStack(MapViewModel::class.java.simpleName)
            .commit()
    }

    /** Shows the order's invoices; a row opens the invoice. */
    fun onInvoicesClick() {
        showOver(PlaceholderFragment.newInstance(fragment.mContentViewBinding.item ?: return))
    }

    /** Shows the order's refunds. */
    fun onRefundsClick() {
        showOver(RefundsFragment.newInstance(fragment.mContentViewBinding.item ?: return))
    }

    private fun showOver(part: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, part, part::class.java.simpleName)
            .addToBackStack(part::class.java.simpleName)
            .commit()
    }

    fun onContactClick() {
        fragment.startActivity(Intent(activity, ContactUsActivity::class.java))
    }
}
