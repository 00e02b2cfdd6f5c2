/*
 * Lists DownloadItem entries in item_my_downloadable_products rows, binding each item as the row's
 * view model and a DownloadableProductsPresenter on MyDownloadableProductsActivity as its
 * presenter. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder, which
 * RecyclerView calls again whenever a row is reused for another position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.cart.DownloadItem
import app.ui.actions.DownloadableProductsPresenter
import app.ui.binding.ViewModelBinding

import com.jalrivio.R
import com.jalrivio.activities.MyDownloadableProductsActivity

import java.util.ArrayList

class DownloadableProductsAdapter(private val activity: MyDownloadableProductsActivity, private val items: ArrayList<DownloadItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val rowView = inflater.inflate(R.layout.item_my_downloadable_products, parent, false)

        return DownloadableProductsViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds since this adapter only ever creates DownloadableProductsViewHolder.
        holder as DownloadableProductsViewHolder
        val downloadItem = items[position]
        holder.binding?.setViewModel(downloadItem)
        holder.binding?.setPresenter(DownloadableProductsPresenter(activity))
        // Pushes the values into the views now, so a reused row never shows the previous item for
        // a frame.
        holder.binding?.executePendingBindings()
    }

    internal class DownloadableProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ViewModelBinding? = DataBindingUtil.bind(itemView)
    }
}
