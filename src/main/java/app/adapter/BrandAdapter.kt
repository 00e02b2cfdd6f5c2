/*
 * Renders Brand entries on the home screen as image rows from item_brand. Each row's binding gets
 * the Brand as its image data and a HomeNavigator built from the HomeActivity as its zoom handler;
 * the same activity also supplies the inflater's context.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.parcel.Brand
import app.ui.actions.HomeNavigator
import app.ui.binding.ImageDataBinding
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

class BrandAdapter(private val activity: HomeActivity, private val items: ArrayList<Brand>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder creates BrandViewHolder for every view type.
        val viewHolder = holder as BrandViewHolder

        val model: Brand = items[position]
        viewHolder.binding?.setImageData(model)
        viewHolder.binding?.setZoomHandler(HomeNavigator(activity))
        // Applying the bindings now, not on the next frame, keeps a recycled row from briefly
        // showing the previous brand.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BrandViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_brand, parent, false))

    // View Holder
    internal class BrandViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Null when DataBindingUtil yields no binding for the view; the safe calls in
        // onBindViewHolder then leave the row unbound.
        val binding: ImageDataBinding? = DataBindingUtil.bind(view)
    }
}
