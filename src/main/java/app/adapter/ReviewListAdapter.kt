/*
 * Shows a list of ReviewItem entries in a RecyclerView, one data-bound row per entry. On each bind
 * the row gets its item and a fresh ProductNavigatorImpl, built from the adapter's context, as its
 * presenter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.ReviewItem
import app.ui.actions.ProductNavigatorImpl
import app.ui.binding.IconBinding
import com.jalrivio.R

class ReviewListAdapter(
        private val mContext: Context,
        private val mListData: ArrayList<ReviewItem>
) : RecyclerView.Adapter<ReviewListAdapter.ReviewViewHolder>() {


    override fun getItemCount() = mListData.size


    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = mListData[position]
        holder.binding?.setItem(review)
        // A new presenter is created on every bind rather than shared between rows.
        holder.binding?.setPresenter(ProductNavigatorImpl(mContext))
        holder.binding?.executePendingBindings()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row's layout params be resolved.
        return ReviewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_reviews_list, parent, false))
    }


    class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: IconBinding? = DataBindingUtil.bind(itemView)
    }
}
