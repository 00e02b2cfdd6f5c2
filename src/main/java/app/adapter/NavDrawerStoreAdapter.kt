/*
 * Shows a list of Note items in a RecyclerView. Each row is inflated from item_nav_drawer_store
 * and receives its Note and a FragmentContextOwner wrapping the fragment through data binding.
 * Each holder creates its binding once, and every later bind only sets variables on it. The list
 * is used as passed in, so the owner of the list must notify the adapter when it changes.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.deals.BaseFragment2
import app.model.item.Note
import app.ui.actions.FragmentContextOwner
import app.ui.binding.SectionHeaderBinding
import com.jalrivio.R

class NavDrawerStoreAdapter(private val fragment: BaseFragment2, private val items: ArrayList<Note>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only NavStoreViewHolder instances,
        // whatever the view type.
        val viewHolder = holder as NavStoreViewHolder
        val item = items[position]
        viewHolder.binding?.setHeaderItem(item)
        // A new FragmentContextOwner is made on every bind, each wrapping the same fragment.
        viewHolder.binding?.setHeaderState(FragmentContextOwner(fragment))
        // Applies the new variables at once rather than on the next frame, so a reused row does
        // not briefly show the previous Note.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_nav_drawer_store, parent, false)
        return NavStoreViewHolder(view)
    }

    class NavStoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: SectionHeaderBinding? = null

        init {
            // The binding is built once per holder and reused each time the row is recycled.
            binding = DataBindingUtil.bind(view)
        }
    }
}
