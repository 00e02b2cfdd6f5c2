/*
 * Lists shipment tracking entries, one data-bound item_shipment_tracking_details row per
 * TrackingInfo. Each row's visible content comes from the layout's bindings once the TrackingInfo
 * is set as its toolbarModel variable.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.TrackingInfo
import app.ui.binding.DetailBinding4
import com.jalrivio.R
import java.util.ArrayList

class TrackingDetailAdapter
/**
 * The list is held by reference and never copied or replaced here, so changes to it are seen on
 * the next bind.
 */
internal constructor(private val mContext: Context, private val mListData: ArrayList<TrackingInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal class TrackingDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: DetailBinding4? = DataBindingUtil.bind(view)

    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as TrackingDetailViewHolder

        val trackingInfo = mListData[position]
        if (mHolder.binding != null) {
            mHolder.binding.setToolbarModel(trackingInfo)
        }
        if (mHolder.binding != null) {
            // Applies the new toolbarModel immediately, so a recycled row never shows the previous
            // entry.
            mHolder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrackingDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shipment_tracking_details, parent, false))
    }
}
