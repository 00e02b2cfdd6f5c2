/*
 * Shows one order's details from the arguments that newInstance packs: the parcelled order, its ID
 * and its increment ID. onCreateView inflates the binding. onActivityCreated then binds the order,
 * fills the OTP line and sets adapters for the order's items and totals. It also attaches a
 * ConfirmDialogHost as the detail handler and shows the invoices and refunds buttons. Those
 * buttons call into the detail handler through the binding.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.adapter.OrderItemAdapter
import app.adapter.OrderTotalsAdapter
import app.cart.Order as ItemOrder
import app.ui.actions.ConfirmDialogHost
import app.ui.binding.RetryClickListener3
import com.jalrivio.R

class OrderDetailsFragment : ClearableFragment() {
  private var viewCache: HashMap<Int, View>? = null

  override fun releaseViews() {
    viewCache?.clear()
  }

  /**
   * Starts empty and is replaced from the "orderID" argument in onActivityCreated.
   */
  private var orderId: String = String()

  lateinit var mContentViewBinding: RetryClickListener3

  override fun onDestroyView() {
    super.onDestroyView()
    releaseViews()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val contentViewBinding = mContentViewBinding
    // Each argument read with !! throws if it is missing, so the fragment must be built through
    // newInstance or be given the same keys.
    val orderDetailsModel: ItemOrder = arguments?.getParcelable<ItemOrder>("orderDetails")!!
    contentViewBinding.setItem(orderDetailsModel)
    contentViewBinding.root.findViewById<TextView>(R.id.otp).text = getString(R.string.delivery_otp_x, orderDetailsModel.otp)

    orderId = arguments?.getString("orderID")!!
    val recentOrders = contentViewBinding.recentList
    recentOrders.adapter = OrderItemAdapter(
        context!!,
        contentViewBinding.item!!.orderData.itemList,
        orderId)
    recentOrders.isNestedScrollingEnabled = false

    val totalList = contentViewBinding.featuredList
    totalList.adapter = OrderTotalsAdapter(context!!,
        contentViewBinding.item!!.orderData.totals)
    totalList.isNestedScrollingEnabled = false

    contentViewBinding.setDetail(ConfirmDialogHost(this, arguments?.getString("incrementId")!!))

    // The order's invoices and refunds open over the page, each only when the order has some.
    val invoicesButton = contentViewBinding.root.findViewById<View>(R.id.order_invoices_btn)
    invoicesButton.visibility = if (orderDetailsModel.invoiceList.isEmpty()) View.GONE else View.VISIBLE
    invoicesButton.setOnClickListener { contentViewBinding.detail?.onInvoicesClick() }
    val refundsButton = contentViewBinding.root.findViewById<View>(R.id.order_refunds_btn)
    refundsButton.visibility = if (orderDetailsModel.creditmemoList.isEmpty()) View.GONE else View.VISIBLE
    refundsButton.setOnClickListener { contentViewBinding.detail?.onRefundsClick() }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val binding = DataBindingUtil.inflate<RetryClickListener3>(inflater,
        R.layout.fragment_item_ordered, container, false)
    mContentViewBinding = binding
    return binding.root
  }

  companion object {
    /**
     * The three keys written here are the ones onActivityCreated reads; renaming a key on only one
     * side makes that read throw.
     */
    fun newInstance(incrementId :String,
        orderDetailsModel: ItemOrder, orderid :String): OrderDetailsFragment {
      val fragment = OrderDetailsFragment()
      val bundle = Bundle()
      bundle.putString("incrementId", incrementId)
      bundle.putParcelable("orderDetails", orderDetailsModel)
      bundle.putString("orderID", orderid)
      fragment.arguments =bundle
      return fragment
    }
  }
}
