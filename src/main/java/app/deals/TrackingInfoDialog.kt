/*
 * Shows a dialog whose list holds one row per tracking entry. newInstance stores the entries in
 * the arguments bundle under "trackingData". onCreateView reads them back under the same key and
 * hands them to TrackingDetailAdapter in a vertical RecyclerView.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TrackingDetailAdapter
import app.cart.TrackingInfo
import app.ui.actions.TrackingFragmentHolder
import app.ui.binding.SearchResultsBinding
import com.jalrivio.R
import java.util.ArrayList

/** Dialog listing a shipment's tracking numbers with their carriers. */
class TrackingInfoDialog : DialogFragment() {

    lateinit var mContentViewBinding: SearchResultsBinding

    companion object {
        @JvmStatic
        fun newInstance(trackingData: ArrayList<TrackingInfo>): TrackingInfoDialog {
            val fragment = TrackingInfoDialog()
            val args = Bundle()
            // The list is kept in the arguments rather than in a field, so it survives the
            // fragment being recreated.
            args.putParcelableArrayList("trackingData", trackingData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_track_shipment_dialog, container, false)
        mContentViewBinding.setSearchFilter(TrackingFragmentHolder(this))
        // With no arguments or no such key, the list is empty and the dialog shows no rows.
        val trackingData: ArrayList<TrackingInfo> = arguments?.getParcelableArrayList("trackingData") ?: ArrayList()
        mContentViewBinding.resultList.layoutManager = LinearLayoutManager(context)
        mContentViewBinding.resultList.adapter = TrackingDetailAdapter(context!!, trackingData)
        return mContentViewBinding.root
    }
}
