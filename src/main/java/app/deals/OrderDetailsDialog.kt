/*
 * Bottom sheet that loads one shipment by the id in its arguments and lists its items. submit sets
 * the loading flag and requests the shipment on the IO thread, and a ShipmentDetailsSubscriber
 * receives the result on the main thread. showTrackingData fills the item list and shows or hides
 * the tracking button, while showFailure and handleError open error dialogs whose buttons use
 * OrderDetailsDialogListener. The list's layout manager is set before the first request, so an
 * adapter can be attached whenever data arrives.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ShipmentAdapter
import app.cart.OrderTrackingResponse
import app.logging.getShipmentDetailsData
import app.ui.actions.TrackingDialogLauncher
import app.ui.binding.FragmentOrderShipmentDetailsBottomSheetBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.OrderDetailsDialogListener

/**
 * Sheet with one shipment of an order: the items shipped and, when the carrier gave any, a button
 * that lists the tracking numbers. Opened with the shipment id.
 */
class OrderDetailsDialog : BottomSheetDialogFragment() {

    lateinit var mContentViewBinding: FragmentOrderShipmentDetailsBottomSheetBinding

    /**
     * An empty string when the argument is missing, sent as is.
     */
    private val shipmentId: String
        get() = arguments?.getString("shipmentId") ?: ""

    companion object {
        @JvmStatic
        fun newInstance(shipmentId: String): OrderDetailsDialog {
            val fragment = OrderDetailsDialog()
            val args = Bundle()
            args.putString("shipmentId", shipmentId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_shipment_details_bottom_sheet, container, false)
        // Set before submit so the adapter set later in showTrackingData has a layout manager.
        mContentViewBinding.itemsRv.layoutManager = LinearLayoutManager(context)
        submit()
        return mContentViewBinding.root
    }

    /** Loads the shipment; also the retry after a failed load. */
    fun submit() {
        mContentViewBinding.setLoading(true)
        // context!! throws if the sheet is detached when a retry runs.
        getShipmentDetailsData(context!!, "", shipmentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ShipmentDetailsSubscriber(this, context!!, false))
    }

    fun showTrackingData(shipmentDetails: OrderTrackingResponse) {
        // Each successful load replaces the adapter, so a retry shows fresh items rather than
        // appending.
        mContentViewBinding.itemsRv.adapter = ShipmentAdapter(context!!, shipmentDetails.itemList)
        // No tracking entries means no button, so the dialog is never opened with an empty list.
        if (shipmentDetails.trackingData.isEmpty()) {
            mContentViewBinding.trackButton.visibility = View.GONE
        } else {
            mContentViewBinding.trackButton.visibility = View.VISIBLE
            // The listener captures this response's tracking data; a later load sets a new
            // listener.
            mContentViewBinding.trackButton.setOnClickListener { TrackingDialogLauncher(this).showTrackingDialog(shipmentDetails.trackingData) }
        }
    }

    fun showFailure(shipmentDetails: OrderTrackingResponse) {
        // The server's message with a single OK button. The cast throws if the host is not a
        // BaseActivity.
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error), shipmentDetails.message, false,
            getString(R.string.ok), OrderDetailsDialogListener(1, this))
    }

    fun handleError(error: Throwable) {
        // Unlike showFailure, a network error offers two buttons: try again, with a listener built
        // with 0, and dismiss, with one built with 1.
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, error), false,
            getString(R.string.try_again), OrderDetailsDialogListener(0, this),
            getString(R.string.dismiss), OrderDetailsDialogListener(1, this))
    }
}
