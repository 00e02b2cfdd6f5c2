package app.ui.actions

import android.content.Context
import android.content.Intent
import app.cart.ReviewItem
import com.jalrivio.activities.ProductDetailsActivity
import com.jalrivio.activities.ReviewDetailsActivity

/**
 * Screen-transition helper for product and review detail screens.
 */
class ProductNavigatorImpl(val mContext: Context) {

    /**
     * Opens the product details screen for the given review item.
     *
     * @param reviewsListItem Review whose related product should be shown.
     */
    fun launchProductDetails(reviewsListItem: ReviewItem) {
        // The review's product id, name, thumbnail and dominant colour become the details screen's
        // extras.
        val intent = Intent(mContext, ProductDetailsActivity::class.java)
        intent.putExtra("productId", reviewsListItem.productId)
        intent.putExtra("productName", reviewsListItem.productName)
        intent.putExtra("productImage", reviewsListItem.thumbNail)
        intent.putExtra("productDominantColor", reviewsListItem.dominantColor)
        mContext.startActivity(intent)
    }

    /**
     * Opens the review details screen for the given review.
     *
     * @param reviewId Identifier of the review to display.
     */
    fun launchReviewDetails(reviewId: String) {
        // Only the review id is passed; the details screen gets nothing else from here.
        val intent = Intent(mContext, ReviewDetailsActivity::class.java)
        intent.putExtra("reviewId", reviewId)
        mContext.startActivity(intent)
    }
}
