/*
 * Bottom sheet that shows a list of OrderItem entries in a RecyclerView. newInstance stores the
 * list in the fragment arguments. onCreateView inflates the data-bound layout and logs an
 * analytics event. onActivityCreated then reads the list back and attaches the adapter, so the
 * binding it uses must already be inflated.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.OrderItemsAdapter
import app.analytics.FirebaseAnalyticsHelper
import app.cart.OrderItem
import app.ui.binding.ListItemBinding2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrivio.R

class OrderItemsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var mContentViewBinding : ListItemBinding2

    private var orderItems: ArrayList<OrderItem> = ArrayList()

    companion object {

        fun newInstance(productOptions: ArrayList<OrderItem>) : OrderItemsBottomSheet {
            val fragment = OrderItemsBottomSheet()
            val args = Bundle()
            // This key must match the one read back in onActivityCreated.
            args.putParcelableArrayList("orderItems", productOptions)
            fragment.arguments = args
            return fragment
        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The double-bang throws if the sheet was created without newInstance, because the
        // arguments or the list are then null.
        this.orderItems = arguments?.getParcelableArrayList<OrderItem>("orderItems")!!

        mContentViewBinding.recyclerView.adapter = OrderItemsAdapter(this, orderItems)
        mContentViewBinding.recyclerView.isNestedScrollingEnabled = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_item_list_bottom_sheet, container, false)

        FirebaseAnalyticsHelper.logEvent("orderList_ANDROID")

        return mContentViewBinding.root
    }


}
