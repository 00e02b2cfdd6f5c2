/*
 * Renders DoseSchedule entries as item_doses_reminder rows, each bound to its schedule and to a
 * DosesReminderMenu built on the owning DosesReminderListActivity. The items property is public
 * and mutable, so the owner can replace the list but must then notify the adapter for the rows to
 * refresh.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.medicine.model.DoseSchedule
import app.ui.actions.DosesReminderMenu
import app.ui.binding.DetailBinding

import com.jalrivio.R
import com.jalrivio.activities.DosesReminderListActivity

import java.util.ArrayList

class DosesReminderAdapter(private val activity: DosesReminderListActivity, var items: ArrayList<DoseSchedule>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only DosesReminderViewHolder.
        holder as DosesReminderViewHolder
        val drug = items[position]
        holder.binding?.setProduct(drug)
        // A new DosesReminderMenu is created on every bind, and each one wraps the same activity.
        holder.binding?.setViewModel(DosesReminderMenu(activity))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val rowView = inflater.inflate(R.layout.item_doses_reminder, parent, false)

        return DosesReminderViewHolder(rowView)
    }

    internal class DosesReminderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: DetailBinding? = DataBindingUtil.bind(itemView)
    }
}
