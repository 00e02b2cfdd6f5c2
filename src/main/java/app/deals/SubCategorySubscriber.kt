/*
 * Routes the sub-category request result back to SubCategoryFragment. Every path first clears the
 * loading flag. A successful response is bound, and an unsuccessful one shows its message in a
 * dialog. A thrown error goes to handleError, which stays silent when offline or on a 304 if data
 * is already shown.
 */
package app.deals

import android.content.Context
import app.model.explore.ExploreData as SubCategoryResponseModel
import app.logging.ApiSubscriber

class SubCategorySubscriber(
    private val fragment: SubCategoryFragment,
    context: Context, shouldShowLoader: Boolean
) : ApiSubscriber<SubCategoryResponseModel>(context, shouldShowLoader) {
    
    public override fun onError(throwable: Throwable) {
        super.onError(throwable)
        fragment.mContentViewBinding.setLoading(false)
        fragment.handleError(throwable)
    }

    public override fun onNext(response: SubCategoryResponseModel) {
        super.onNext(response)
        fragment.mContentViewBinding.setLoading(false)
        if (response.success) {
            fragment.bindResponse(response)
        } else {
            fragment.showErrorDialog(response)
        }
    }
}
