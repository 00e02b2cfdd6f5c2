/*
 * Lists NotificationItem rows in a RecyclerView. Rows are inflated from item_notification_list
 * with the given context. On each bind the row gets its item as the detail model and a fresh
 * NotificationNavigator as presenter through data binding. The binding is created once per holder
 * in its init block, and later binds only update its variables.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.dto.NotificationItem
import app.ui.actions.NotificationNavigator
import app.ui.binding.DetailBinding3
import com.jalrivio.R

class NotificationAdapter(private val context: Context, private val items: ArrayList<NotificationItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only NotificationViewHolder.
        val viewHolder = holder as NotificationViewHolder
        val item = items[position]
        viewHolder.binding?.setDetailModel(item)
        // A new NotificationNavigator is created for every bind rather than shared across rows.
        viewHolder.binding?.setPresenter(NotificationNavigator())
        // Forces the binding to apply now, so recycled rows never flash stale content.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is not attached to the parent here; RecyclerView attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification_list, parent, false)
        return NotificationViewHolder(view)
    }

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: DetailBinding3? = null
        init {
            // The binding lives as long as the holder, so binding work is not repeated per bind.
            binding = DataBindingUtil.bind(view)
        }

    }
}
