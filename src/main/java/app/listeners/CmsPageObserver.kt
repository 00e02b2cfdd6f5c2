/*
 * Receives the CMS page response and passes it to the activity, showing the page when success is
 * true and the page error otherwise. Thrown errors go to showError after the base subscriber
 * handles them.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.dto.LinkResponse
import com.jalrivio.activities.CmsPageActivity

class CmsPageObserver(
    private val activity: CmsPageActivity,
    context: Context,
    progressBar: Boolean
) : ApiSubscriber<LinkResponse>(context, progressBar) {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.showError(e)
    }

    override fun onNext(cmsPageDataModel: LinkResponse) {
        super.onNext(cmsPageDataModel)
        if (cmsPageDataModel.success) {
            activity.showPage(cmsPageDataModel)
        } else {
            activity.showPageError(cmsPageDataModel)
        }
    }
}
