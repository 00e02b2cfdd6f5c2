/*
 * Subscriber for the rating-form request that clears the dialog's loading flag on every outcome
 * and then routes it: errors go to onRatingFormError, successful responses to onRatingFormLoaded,
 * and responses whose success flag is false to onRatingFormFailed.
 */
package app.deals

import android.content.Context
import app.logging.ApiSubscriber
import app.product.model.RatingFormResponse

class RatingObserver(val owner: ProfileDialogFragment, context: Context, showProgress: Boolean)
    : ApiSubscriber<RatingFormResponse>(context, showProgress) {
    override fun onError(e: Throwable) {
        super.onError(e)
        owner.mContentViewBinding.setLoading(false)
        owner.onRatingFormError(e)
    }

    override fun onNext(ratingFormDataResponseModel: RatingFormResponse) {
        super.onNext(ratingFormDataResponseModel)
        owner.mContentViewBinding.setLoading(false)
        if (ratingFormDataResponseModel.success) {
            owner.onRatingFormLoaded(ratingFormDataResponseModel)
        } else
            owner.onRatingFormFailed(ratingFormDataResponseModel)
    }
}
