/*
 * Binds a list of Review objects into item_product_review rows. Unlike the neighbouring adapters
 * it gives the binding only the model and no handler; the context serves just to obtain a
 * LayoutInflater for new rows.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.product.model.Review
import app.ui.binding.TextOnlyBinding
import com.jalrivio.R

class ProductReviewAdapter2(private val context: Context, private val items: ArrayList<Review>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ProductReviewViewHolder.
        val viewHolder = holder as ProductReviewViewHolder

        val model: Review = items[position]
        viewHolder.binding?.setModel(model)
        // Flushing at once keeps a recycled row from showing the previous review for a frame.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ProductReviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_review, parent, false))

    // View Holder
    internal class ProductReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: TextOnlyBinding? = DataBindingUtil.bind(view)
    }
}
