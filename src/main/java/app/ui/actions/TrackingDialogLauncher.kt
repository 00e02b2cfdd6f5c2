/*
 * Shows the tracking info dialog for a list of entries, attached to the order details dialog's
 * child fragment manager.
 */
package app.ui.actions

import app.cart.TrackingInfo
import app.deals.OrderDetailsDialog
import app.deals.TrackingInfoDialog
import java.util.ArrayList

class TrackingDialogLauncher(var fragmentContext: OrderDetailsDialog) {
    fun showTrackingDialog(trackingData: ArrayList<TrackingInfo>) {
        val trackingInfoDialog = TrackingInfoDialog.newInstance(trackingData)
        trackingInfoDialog.show(fragmentContext.childFragmentManager,
            TrackingInfoDialog::class.java.simpleName)
    }
}
