/*
 * Dashboard tab that loads page 1 of the customer's orders once the activity exists and shows them
 * in a list. loadOrders requests the page on the IO thread, and an OrderListSubscriber gets the
 * result on the main thread. showOrders binds the response and replaces the adapter, while
 * showOrderError and handleError show a toast.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.OrdersAdapter
import app.cart.OrderListResponse
import app.logging.getOrderList
import app.ui.actions.MyOrdersNavigator
import app.ui.binding.AnimatedListBinding
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Dashboard tab with the customer's most recent orders and a link to all of them. */
class OrderListFragment : BaseFragment() {

    lateinit var binding: AnimatedListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_recent_orders, container, false)
        // The navigator behind the link to the full order list is bound into the layout.
        binding.setProductData(MyOrdersNavigator(this))
        binding.mRecycler.layoutManager = LinearLayoutManager(context)
        // Disabled so the list does not scroll on its own inside the dashboard's scrolling parent.
        binding.mRecycler.isNestedScrollingEnabled = false
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loaded here, where the context used by loadOrders is available.
        loadOrders()
    }

    /** The first page only, marked as the dashboard's recent list. */
    fun loadOrders() {
        binding.setLoading(true)
        // Page 1 with true; context!! throws if the fragment is detached.
        getOrderList(context!!, "", 1, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(OrderListSubscriber(this, context!!, false))
    }

    fun showOrders(orderListResponse: OrderListResponse) {
        // The response is bound before the adapter so the layout's other fields match the list.
        binding.setViewModel(orderListResponse)
        binding.mRecycler.adapter = OrdersAdapter(context!!, orderListResponse.orderList)
    }

    fun showOrderError(orderListResponse: OrderListResponse) {
        ToastUtils.show(context!!, orderListResponse.message)
    }

    fun handleError(error: Throwable) {
        // The !! throws if getErrorMessage returns null for this error.
        ToastUtils.show(context!!, NetworkUtils.getErrorMessage(context!!, error)!!)
    }
}
