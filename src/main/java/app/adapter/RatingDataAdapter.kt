/*
 * Binds each RatingFormField to a row of item_product_create_review_rating. It hooks the row's
 * RatingBar to a RatingChangeListener for that field. The listener stores every change in
 * field.selectedRating, so the list itself holds the form's state and the adapter keeps no copy.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.product.model.RatingFormField
import app.ui.binding.RatingBinding
import com.jalrivio.R

/**
 * One star bar per rating the review form asks for (quality, price, ...). The chosen stars are
 * written back into the list, which the submit handler reads.
 */
class RatingDataAdapter(val mContext: Context, val ratingDataList: ArrayList<RatingFormField>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = ratingDataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RatingViewHolder
        val field = ratingDataList[position]
        viewHolder.binding?.setRatingModel(field)
        // Replaced on each bind: a recycled bar must write to the field of its new position, not
        // the one it showed before.
        viewHolder.binding?.ratingBar?.onRatingBarChangeListener = RatingChangeListener(field)
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RatingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_create_review_rating, parent, false))

    class RatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: RatingBinding? = DataBindingUtil.bind(view)
    }

    class RatingChangeListener(private val field: RatingFormField) : RatingBar.OnRatingBarChangeListener {
        override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            // fromUser is not checked, so a rating set from code is stored just as a user's tap
            // is.
            field.selectedRating = rating
        }
    }
}
