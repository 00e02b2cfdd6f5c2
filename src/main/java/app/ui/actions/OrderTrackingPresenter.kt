package app.ui.actions

import app.cart.OrderTrackingResponse
import app.deals.IncrementDialogFragment
import app.deals.OrderDetailsDialog

/**
 * Presenter of a shipment row: opens the shipment's document and shows its tracking numbers.
 * Results and errors are shown over the sheet the rows are in.
 */
class OrderTrackingPresenter(val fragment: OrderDetailsDialog) {

    fun showIncrementDialog(incrementId: String) {
        val incrementDialogFragment = IncrementDialogFragment.newInstance(incrementId)
        incrementDialogFragment.show(fragment.childFragmentManager, IncrementDialogFragment::class.java.simpleName)
    }

    fun showTrackingInfo(shipmentDetails: OrderTrackingResponse) {
        TrackingDialogLauncher(fragment).showTrackingDialog(shipmentDetails.trackingData)
    }

    fun showError(shipmentDetails: OrderTrackingResponse) {
        fragment.showFailure(shipmentDetails)
    }

    fun handleError(error: Throwable) {
        fragment.handleError(error)
    }
}
