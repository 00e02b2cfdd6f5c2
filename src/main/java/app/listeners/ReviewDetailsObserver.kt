/*
 * Delivers the review details response to ReviewDetailsActivity. After the base subscriber runs,
 * both the error and result paths call setLoading(false) on the binding before passing control on.
 */
package app.listeners

import android.content.Context
import app.cart.ProductReview
import app.logging.ApiSubscriber
import com.jalrivio.activities.ReviewDetailsActivity

//
//	Handles the review details response
//
class ReviewDetailsObserver(private val mActivity: ReviewDetailsActivity, mContext: Context, showLoader: Boolean) : ApiSubscriber<ProductReview>(mContext, showLoader) {
  override fun onError(e: Throwable) {
    super.onError(e)
    mActivity.getContentViewBinding().setLoading(false)
    ReviewDetailsActivity.onFetchError(mActivity, e)
  }

  override fun onNext(reviewDetailsResponseModel: ProductReview) {
    super.onNext(reviewDetailsResponseModel)
    mActivity.getContentViewBinding().setLoading(false)
    // A set success flag shows the review; otherwise the activity's handleResponse deals with the
    // response.
    if (reviewDetailsResponseModel.success) {
      ReviewDetailsActivity.showReview(mActivity, reviewDetailsResponseModel)
    } else {
      mActivity.handleResponse(reviewDetailsResponseModel)
    }
  }

}
