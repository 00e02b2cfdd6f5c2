/*
 * Receives a review list response for ProductMediaFragment. Errors go to handleError, unsuccessful
 * responses to showResponseError, and successful ones to showReviewList.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.product.model.ReviewListResponse

class ReviewListObserver(val presenter:ProductMediaFragment,context: Context,showLoading:Boolean):ApiSubscriber<ReviewListResponse>(context,showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        // Both outcomes set the binding's enabled flag to false before handing off.
        presenter.binding.setEnabled(false)
        presenter.handleError(e)
    }

    override fun onNext(reviewListData: ReviewListResponse) {
        super.onNext(reviewListData)
        presenter.binding.setEnabled(false)
        // Only a response whose success flag is true reaches showReviewList.
        if(reviewListData.success){
            presenter.showReviewList(reviewListData)
        }else{
            presenter.showResponseError(reviewListData)
        }
    }
}
