/*
 * Receives subcategory data. Both paths first set the binding's connected flag false. Errors go to
 * handleError, a response flagged success goes to displaySubCategories, and any other goes to
 * showFailure.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.explore.ExploreData
import com.jalrivio.activities.SubCategoryActivity

internal class SubCategorySubscriber(val activity: SubCategoryActivity,
                                     context: Context,
                                     showLoading: Boolean)
    : ApiSubscriber<ExploreData>(context, showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.binding.setConnected(false)
        SubCategoryActivity.handleError(activity, e)
    }

    override fun onNext(subCategoryResponseModel: ExploreData) {
        super.onNext(subCategoryResponseModel)
        activity.binding.setConnected(false)
        when {
            // success comes from the body, so a delivered response can still take the failure
            // path.
            subCategoryResponseModel.success -> SubCategoryActivity.displaySubCategories(activity, subCategoryResponseModel)
            else -> SubCategoryActivity.showFailure(activity, subCategoryResponseModel)
        }
    }
}
