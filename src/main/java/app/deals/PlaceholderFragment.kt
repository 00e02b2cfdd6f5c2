/*
 * Lists the invoices of one order: newInstance stores the order under "orderDetails", and
 * onCreateView reads it back, binds it to the screen and fills a vertical list with one row per
 * invoice. A single presenter, pointed at this fragment, is shared by every row, so row clicks act
 * through it.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.Invoice
import app.cart.Order
import app.ui.actions.IncrementDialogPresenter
import app.ui.binding.CardBinding2
import app.ui.binding.InvoiceBinding
import com.jalrivio.R

/** The invoices of an order (argument "orderDetails"); a row opens the invoice's sheet. */
class PlaceholderFragment : ClearableFragment() {

    /**
     * Set in each onCreateView; reading it before the first view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContentViewBinding: InvoiceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoices, container, false)
        // Throws when the fragment was created without the "orderDetails" argument, so it should
        // be made through newInstance.
        val order = arguments?.getParcelable<Order>("orderDetails")!!
        mContentViewBinding.setInvoice(order)
        val presenter = IncrementDialogPresenter()
        // The presenter needs this fragment as its parent before any row is bound.
        presenter.parentFragment = this
        mContentViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mContentViewBinding.recyclerView.adapter = InvoiceAdapter(order.invoiceList, presenter)
        return mContentViewBinding.root
    }

    /**
     * The binding is replaced when the view is made again, so there is nothing to release.
     */
    override fun releaseViews() {}

    /**
     * Adapter over the order's invoice list; it keeps no state beyond the list and the shared
     * presenter.
     */
    class InvoiceAdapter(private val invoices: ArrayList<Invoice>, private val presenter: IncrementDialogPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = invoices.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = DataBindingUtil.inflate<CardBinding2>(LayoutInflater.from(parent.context), R.layout.item_order_invoices, parent, false)
            // A bare holder is enough because the row binding is recovered from itemView in
            // onBindViewHolder.
            return object : RecyclerView.ViewHolder(row.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Finds the binding that DataBindingUtil.inflate attached to the row root; the null
            // checks skip rows without one.
            val row = DataBindingUtil.getBinding<CardBinding2>(holder.itemView)
            row?.setCardPresenter(presenter)
            row?.setTagItem(invoices[position])
            // Applies the new invoice at once rather than on the next frame, so a recycled row
            // never briefly shows its previous invoice.
            row?.executePendingBindings()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(order: Order): PlaceholderFragment {
            val fragment = PlaceholderFragment()
            val args = Bundle()
            args.putParcelable("orderDetails", order)
            fragment.arguments = args
            return fragment
        }
    }
}
