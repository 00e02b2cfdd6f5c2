/*
 * Shows a list of Prescription objects in a RecyclerView, inflating one item row per entry and
 * filling it through data binding. Each row also gets a nested list of the prescription's
 * additional documents, and that inner adapter is rebuilt whenever the row is bound.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prescription.model.Prescription
import app.ui.binding.DetailListBaseBinding
import com.jalrivio.R

class PrescriptionListAdapter(
        private val mContext: Context,
        private val mListData: ArrayList<Prescription>
) : RecyclerView.Adapter<PrescriptionListAdapter.PrescriptionViewHolder>() {


    override fun getItemCount() = mListData.size


    override fun onBindViewHolder(holder: PrescriptionViewHolder, position: Int) {
        val prescription = mListData[position]
        holder.binding?.setProductDetail(prescription)
        // A new AdditionalDocAdapter is made on every bind, so a recycled row never keeps the
        // previous prescription's documents.
        holder.binding?.mRecycleViewDocuments?.adapter = AdditionalDocAdapter(mContext, prescription.additionalDocs)
        // Applies the binding now instead of on the next frame, so the recycled row shows the new
        // data before it is laid out.
        holder.binding?.executePendingBindings()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrescriptionViewHolder {
        return PrescriptionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prescription_list, parent, false))
    }


    class PrescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable, so each use in onBindViewHolder goes through ?. and does
         * nothing when it is absent.
         */
        val binding: DetailListBaseBinding? = DataBindingUtil.bind(itemView)
    }
}
