/*
 * Lists the customer's orders page by page. loadMoreOrders requests nextPage on the IO scheduler,
 * without a filter flag, and hands the result, on the main thread, to MyOrdersResponseSubscriber.
 * apiSuccess treats nextPage == 2 as the first response: it binds it, shows an empty state when
 * there are no orders, and creates the adapter. Later responses are appended to the bound
 * response's orderList. orderListResponse and apiFail open dialogs whose listeners lead onward
 * from there.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.OrdersAdapter
import app.cart.OrderListResponse
import app.deals.EmptyStateFragment
import app.listeners.MyOrdersDeleteListener
import app.listeners.MyOrdersResponseSubscriber
import app.listeners.MyOrdersScrollListener
import app.logging.getOrderList
import app.ui.binding.ActivityMyOrdersBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.MyOrdersDialogListener

/**
 * The customer's orders, page by page; each opens its details or can be ordered again.
 */
class MyOrdersActivity : BaseActivity() {

    lateinit var contentViewBinding: ActivityMyOrdersBinding

    /** The page the next request asks for; it moves up by one each time a request is sent. */
    var nextPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders)
        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        contentViewBinding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.activity_title_my_orders)
        contentViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The scroll listener gets the activity, so it can call loadMoreOrders as the end of the
        // list comes near.
        contentViewBinding.recyclerView.addOnScrollListener(MyOrdersScrollListener(this))
        loadMoreOrders()
    }

    /** Requests the page nextPage points at, then advances it. */
    fun loadMoreOrders() {
        contentViewBinding.setSelected(true)
        // Post-increment sends the current page and then advances it: the first call asks for page
        // 1 and leaves nextPage at 2.
        getOrderList(this, "", nextPage++, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(MyOrdersResponseSubscriber(this, this, false))
    }

    fun apiSuccess(response: OrderListResponse) {
        // nextPage is 2 only while the first response is handled; later responses find it at 3 or
        // more.
        if (nextPage == 2) {
            contentViewBinding.setToolbarTitle(response)
            if (response.orderList.isEmpty()) {
                // The empty state covers the whole content view, but the adapter below is still
                // created over the empty list.
                supportFragmentManager.beginTransaction().add(
                    android.R.id.content, EmptyStateFragment.newInstance(
                        "empty_cart.json", getString(R.string.no_orders_yet),
                        getString(R.string.activity_title_my_orders), false
                    ), EmptyStateFragment::class.java.simpleName
                ).commitAllowingStateLoss()
            }
            contentViewBinding.recyclerView.adapter = OrdersAdapter(this, response.orderList)
        } else {
            // The !! throws if no response has been bound as mToolbarTitle. New orders go into the
            // orderList of the first bound response.
            val orders = contentViewBinding.mToolbarTitle!!.orderList
            orders.addAll(response.orderList)
            // The range starts at the old size. With 20 orders and 10 new ones, the list reaches
            // 30 and positions 20 to 29 are inserted.
            contentViewBinding.recyclerView.adapter?.notifyItemRangeInserted(orders.size - response.orderList.size, response.orderList.size)
        }
    }

    /** status false: the server's message; trying again asks for the same page. */
    fun orderListResponse(response: OrderListResponse) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), response.message, false,
            getString(R.string.try_again), MyOrdersDeleteListener(this), null, null
        )
    }

    fun apiFail(e: Throwable) {
        // The try-again button gets a listener built with 0, and the dismiss button one built with
        // 1.
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), MyOrdersDialogListener(0, this),
            getString(R.string.dismiss), MyOrdersDialogListener(1, this)
        )
    }
}
