/*
 * Shows shipping addresses in a RecyclerView, one data-bound item_shipping_address row per
 * Address. Each bind gives the row its Address as the selection variable and an AddressActions
 * built on the owning fragment as its state. It also tags the radio button with that Address and
 * attaches an AddressClickListener that receives this adapter, which exposes the checkout listener
 * through getListener. setAddresses swaps the whole list, and every row is then redrawn.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.BaseListener
import app.deals.ShippingInfoFragment
import app.payment.model.Address
import app.ui.actions.AddressActions
import app.ui.binding.RadioStateBinding
import com.jalrivio.R

class AddressAdapter
internal constructor(private val mContext: ShippingInfoFragment, private var addressListData: List<Address>, private val checkOutAddressListener: BaseListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding : RadioStateBinding? = DataBindingUtil.bind(view)

    }

    fun getListener(): BaseListener = checkOutAddressListener

    // The new list replaces the old reference outright, and notifyDataSetChanged rebinds every
    // visible row because no per-item change is computed.
    fun setAddresses(addressListDataTemp: List<Address>) {
        addressListData = addressListDataTemp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addressListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as AddressViewHolder

        val address = addressListData[position]

        if (mHolder.binding != null) {
            mHolder.binding.setSelection(address)
        }

        if (mHolder.binding != null) {
            mHolder.binding.setState(AddressActions(mContext))
        }

        if (mHolder.binding?.radioButton != null) {
            // Stores the row's Address on the radio button itself, so code holding only the
            // clicked view can reach the matching Address.
            mHolder.binding.radioButton?.tag = address
        }

        if (mHolder.binding?.radioButton != null) {
            mHolder.binding.radioButton?.setOnClickListener(AddressClickListener(this))
        }

        if (mHolder.binding != null) {
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous address.
            mHolder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AddressViewHolder(LayoutInflater.from(mContext.context).inflate(R.layout.item_shipping_address, parent, false))
    }
}
