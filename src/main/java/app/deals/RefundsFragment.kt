/*
 * Shows the credit memos of an order passed in as a Parcelable argument. onCreateView binds the
 * order and fills a RecyclerView with RefundAdapter, one row per memo. Each row binds a
 * ClickableRowBinding and then writes the refunded items and totals as joined text into two
 * TextViews.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.CreditMemo
import app.cart.Order
import app.ui.actions.NoOpCallbacks
import app.ui.binding.ClickableRowBinding
import app.ui.binding.OrderRefundsBinding
import com.jalrivio.R

/** The refunds (credit memos) of an order (argument "orderDetails"). */
class RefundsFragment : ClearableFragment() {

    lateinit var mContentViewBinding: OrderRefundsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_refunds, container, false)
        // The !! throws if the argument is missing; newInstance always sets it.
        val order = arguments?.getParcelable<Order>("orderDetails")!!
        mContentViewBinding.setOrder(order)
        mContentViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mContentViewBinding.recyclerView.adapter = RefundAdapter(order.creditmemoList)
        return mContentViewBinding.root
    }

    /**
     * Left empty; the fragment holds nothing beyond its binding.
     */
    override fun releaseViews() {}

    /**
     * Reads the list it is given at each bind, so its count and rows follow that list.
     */
    class RefundAdapter(private val refunds: ArrayList<CreditMemo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = refunds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = DataBindingUtil.inflate<ClickableRowBinding>(LayoutInflater.from(parent.context), R.layout.item_order_refunds, parent, false)
            // No custom holder is needed, because the binding is found again from itemView at each
            // bind.
            return object : RecyclerView.ViewHolder(row.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getBinding is null for a view that was not inflated through data binding; the safe
            // calls then skip those steps.
            val row = DataBindingUtil.getBinding<ClickableRowBinding>(holder.itemView)
            row?.setItem(NoOpCallbacks())
            row?.setViewModel(refunds[position])
            // The bindings are applied now rather than on the next frame, so the row is complete
            // before it is measured or reused.
            row?.executePendingBindings()
            // The refunded items and amount, as the server sends them.
            holder.itemView.findViewById<TextView>(R.id.refund_items).text =
                refunds[position].items.joinToString("\n") { it.name + " × " + it.qty + "  " + it.subTotal }
            // Each total is a line such as "Subtotal: 10.00". In the same way each item line above
            // reads, for example, "Shirt × 2  20.00".
            holder.itemView.findViewById<TextView>(R.id.refund_totals).text =
                refunds[position].totals.joinToString("\n") { it.label + ": " + it.formattedValue }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(order: Order): RefundsFragment {
            val fragment = RefundsFragment()
            val args = Bundle()
            // The order travels as a Parcelable, so the fragment gets it back from its arguments
            // when it is recreated.
            args.putParcelable("orderDetails", order)
            fragment.arguments = args
            return fragment
        }
    }
}
