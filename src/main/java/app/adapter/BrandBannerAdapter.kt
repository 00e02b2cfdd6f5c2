/*
 * Shows a list of Brand entries as item_brand_banner rows, binding each brand as chart data and a
 * HomeNavigator built on the hosting HomeActivity as its header handler. The adapter only reads
 * the list it is given, so a change to that list shows up only after the owner notifies the
 * adapter.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.model.parcel.Brand
import app.ui.actions.HomeNavigator
import app.ui.binding.ItemInfoBinding

import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

import java.util.ArrayList

class BrandBannerAdapter(private val activity: HomeActivity, private val items: ArrayList<Brand>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder creates only BrandBannerViewHolder and
        // there is a single view type.
        holder as BrandBannerViewHolder
        val brand = items[position]
        holder.binding?.setChartData(brand)
        holder.binding?.setHeader(HomeNavigator(activity))
        // Applies the bound values now instead of on the next frame, so a recycled row does not
        // briefly show the previous brand.
        holder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val rowView = inflater.inflate(R.layout.item_brand_banner, parent, false)

        return BrandBannerViewHolder(rowView)
    }

    internal class BrandBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemInfoBinding? = DataBindingUtil.bind(itemView)
    }
}
