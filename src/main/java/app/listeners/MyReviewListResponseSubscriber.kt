/*
 * Handles a review list API result for MyReviewListActivity. Both paths run the base ApiSubscriber
 * handling and then set the binding's selected flag to false. Errors go to apiFail. A response
 * goes to apiSuccess when its success flag is true, otherwise to reviewListResponse.
 */
package app.listeners

import android.content.Context
import app.cart.ReviewListResponse
import app.logging.ApiSubscriber
import com.jalrivio.activities.MyReviewListActivity

class MyReviewListResponseSubscriber(
    private val activity: MyReviewListActivity,
    context: Context,
    showLoading: Boolean
) :
    ApiSubscriber<ReviewListResponse>(context, showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.contentViewBinding.setSelectedFlag(false)
        activity.apiFail(e)
    }

    override fun onNext(reviewListResponseModel: ReviewListResponse) {
        super.onNext(reviewListResponseModel)
        activity.contentViewBinding.setSelectedFlag(false)
        if (reviewListResponseModel.success) activity.apiSuccess(reviewListResponseModel)
        else activity.reviewListResponse(reviewListResponseModel)
    }
}
