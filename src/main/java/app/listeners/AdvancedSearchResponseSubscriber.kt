/*
 * Receives the advanced search form result for AdvancedSearchActivity. After the base
 * ApiSubscriber handling, both paths set the binding's expanded flag to false. Errors go to
 * apiFail. A form goes to apiSuccess when its status is true, otherwise to formResponse.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.search.AdvancedSearchForm
import com.jalrivio.activities.AdvancedSearchActivity

class AdvancedSearchResponseSubscriber(
    private val activity: AdvancedSearchActivity,
    context: Context,
    showLoading: Boolean
) :
    ApiSubscriber<AdvancedSearchForm>(context, showLoading) {
    override fun onError(e: Throwable) {
        super.onError(e)
        activity.contentViewBinding.setExpanded(false)
        activity.apiFail(e)

    }

    override fun onNext(advancedSearchFormModel: AdvancedSearchForm) {
        super.onNext(advancedSearchFormModel)
        activity.contentViewBinding.setExpanded(false)
        if (advancedSearchFormModel.status) activity.apiSuccess(advancedSearchFormModel)
        else activity.formResponse(advancedSearchFormModel)
    }
}
