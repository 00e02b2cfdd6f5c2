/*
 * Shows one invoice of an order. newInstance stores the invoice id in the fragment's arguments,
 * where the framework keeps it across recreation. onCreateView sets up the binding and the two
 * lists, then calls retry, which requests the invoice for InvoiceDetailsSubscriber. The subscriber
 * ends in one of three methods: details are shown, or a server message or thrown error opens a
 * dialog. The OK of a server message and the dismiss after an error both use
 * IncrementDialogListener in mode 1, so both end the same way.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.OrderInvoiceAdapter
import app.adapter.OrderTotalsAdapter
import app.cart.CartData
import app.logging.getInvoiceDetailsData
import app.ui.actions.FragmentContextHolder3
import app.ui.binding.RecyclerListBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.IncrementDialogListener

/**
 * Sheet with one invoice of an order: its items and totals, and a share button. Opened from the
 * order's invoice list with the invoice id.
 */
class IncrementDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: RecyclerListBinding

    /**
     * Without arguments, for example when not built through newInstance, this is "". That empty id
     * is then sent in the request and used as the title.
     */
    private val invoiceId: String
        get() = arguments?.getString("invoiceId") ?: ""

    companion object {
        @JvmStatic
        fun newInstance(invoiceId: String): IncrementDialogFragment {
            val fragment = IncrementDialogFragment()
            val args = Bundle()
            args.putString("invoiceId", invoiceId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The binding is assigned before retry, because retry sets a flag on it right away.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_invoice_details_bottom_sheet, container, false)
        binding.setAdapter(FragmentContextHolder3(this))
        binding.setTitle(invoiceId)
        // Layout managers are set here once, before any adapter arrives.
        binding.primaryList.layoutManager = LinearLayoutManager(context)
        binding.secondaryList.layoutManager = LinearLayoutManager(context)
        retry()
        return binding.root
    }

    /** Loads the invoice; also the retry after a failed load. */
    fun retry() {
        binding.setShowEmpty(true)
        // The subscribe order matches the other sheets: the request runs on the IO thread, and
        // callbacks run on the main thread.
        getInvoiceDetailsData(context!!, "", invoiceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(InvoiceDetailsSubscriber(this, context!!, false))
    }

    fun showInvoiceDetails(invoiceDetails: CartData) {
        // The bound invoice drives the title area, while the two adapters fill the item and totals
        // lists.
        binding.setListState(invoiceDetails)
        binding.primaryList.adapter = OrderInvoiceAdapter(context!!, invoiceDetails.itemList)
        // Nested scrolling is turned off on both lists, as the cart sheet does for its item list.
        binding.primaryList.isNestedScrollingEnabled = false
        binding.secondaryList.adapter = OrderTotalsAdapter(context!!, invoiceDetails.totals)
        binding.secondaryList.isNestedScrollingEnabled = false
    }

    fun showInvoiceError(invoiceDetails: CartData) {
        // A server reply with a message offers only OK, because retrying is not offered for this
        // case.
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error), invoiceDetails.message, false,
            getString(R.string.ok), IncrementDialogListener(1, this))
    }

    fun handleError(error: Throwable) {
        // Try again runs retry through RetryClickListener2, so a failed load can be repeated
        // without reopening the sheet.
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, error), false,
            getString(R.string.try_again), RetryClickListener2(this),
            getString(R.string.dismiss), IncrementDialogListener(1, this))
    }
}
