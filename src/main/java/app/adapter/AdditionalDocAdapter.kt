/*
 * Shows a list of Attachment rows in a RecyclerView, each inflated from item_additional_doc and
 * filled through data binding. onCreateViewHolder inflates a row, and its holder binds the view
 * once; onBindViewHolder then pushes the attachment at that position and a NameValidator handler
 * into that binding and flushes it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prescription.model.Attachment
import app.ui.actions.NameValidator
import app.ui.binding.ItemBinding
import com.jalrivio.R

class AdditionalDocAdapter(private val context: Context, private val items: ArrayList<Attachment>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AdditionalDocViewHolder; any
        // other holder type would throw ClassCastException here.
        val viewHolder = holder as AdditionalDocViewHolder

        val model: Attachment = items[position]
        viewHolder.binding?.setItem(model)
        // A new NameValidator is built on every bind, so each row gets its own handler instance
        // rather than one shared by all rows.
        viewHolder.binding?.setHandler(NameValidator(context))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            AdditionalDocViewHolder(LayoutInflater.from(context).inflate(R.layout.item_additional_doc, parent, false))

    // View Holder
    internal class AdditionalDocViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemBinding? = DataBindingUtil.bind(view)
    }
}
