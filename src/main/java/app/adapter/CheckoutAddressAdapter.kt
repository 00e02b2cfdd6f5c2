/*
 * Shows the saved addresses on the checkout screens and marks as selected the one the visible
 * checkout page is currently using. Each bind asks the hosting CheckoutActivity's pager adapter
 * for the fragment at the pager's current position. The row's address id is then compared with
 * that fragment's shipping address (ShippingInfoFragment) or billing address
 * (PaymentInfoFragment). The result is written with setSelected onto the Address object in
 * mListData, so the flag stays on the list item itself, not just on the row view.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.BaseFragment
import app.deals.ShippingInfoFragment
import app.deals.PaymentInfoFragment
import app.payment.model.Address
import app.ui.actions.FragmentWrapper
import app.ui.binding.BindingBase
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity

/**
 * mFragmentContext's context must be a CheckoutActivity: onBindViewHolder casts it without a
 * check, so a detached fragment or another host fails at bind time.
 */
internal class CheckoutAddressAdapter(private val mFragmentContext: BaseFragment, private val mListData: ArrayList<Address>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder: CheckoutAddressHolder = holder as CheckoutAddressHolder
        val contentValue = mListData[position]

        // Set content data
        itemViewHolder.binding?.setItemModel(contentValue)

        // Get sibling fragment.
        val parentFragment = ((mFragmentContext.context as CheckoutActivity).pagerAdapter.getItem((mFragmentContext.context as CheckoutActivity).mContentViewBinding.navigationViewpager.currentItem))

        // Get shipping information fragment.
        if (parentFragment is ShippingInfoFragment) {

            // Validate selected address.
            contentValue.setSelected(contentValue.id == parentFragment.mContentViewBinding.mCardModel!!.shippingAddress.id)

            // Set information.
            itemViewHolder.binding?.setItemState(FragmentWrapper(parentFragment))
        }

        // Example: if the row's id is "12" and the summary's billing address id is also "12", the
        // row is marked selected; any other id clears the flag. The !! throws if mSummaryModel has
        // not been set yet.
        if (parentFragment is PaymentInfoFragment) {

            // Validate selected address.
            contentValue.setSelected(contentValue.id == parentFragment.mContentViewBinding.mSummaryModel!!.billingAddress.id)

            // Set information.
            itemViewHolder.binding?.setItemState(FragmentWrapper(parentFragment))
        }

        // Refresh view
        itemViewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mFragmentContext.context).inflate(R.layout.item_checkout_address, parent, false)
        return CheckoutAddressHolder(itemView)
    }

    private class CheckoutAddressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns null for a view without a data-binding layout, and the ?.
         * calls in onBindViewHolder then skip every binding step silently.
         */
        val binding: BindingBase? = DataBindingUtil.bind(itemView)
    }
}
