/*
 * Handles the compare list response for the activity. Both the error path and the data path call
 * setVisible(false) on the binding first, so that flag is reset whatever the outcome.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.compare.CompareListData
import com.jalrivio.activities.CompareProductsActivity

class CompareListObserver(
    private val activity: CompareProductsActivity, context: Context,
    progressBar: Boolean
) : ApiSubscriber<CompareListData>(context, progressBar) {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.binding.setVisible(false)
        activity.showError(e)
    }

    override fun onNext(compareListData: CompareListData) {
        super.onNext(compareListData)
        activity.binding.setVisible(false)
       // A success flag of true shows the list; otherwise the data goes to renderData.
       if (compareListData.success) {
           activity.showList(compareListData)
       } else {
           activity.renderData(compareListData)
       }
    }

}
