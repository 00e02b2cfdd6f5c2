/*
 * Passes a prescription list response to MyprescriptionListActivity. It clears the loading flag
 * that PrescriptionScrollListener checks, then shows prescriptions on success or hands the
 * response to handleResponse.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.prescription.model.PrescriptionListResponse
import com.jalrivio.activities.MyprescriptionListActivity

class PrescriptionListCallback(
    private val activity: MyprescriptionListActivity,
    context: Context,
    showProgress: Boolean
) : ApiSubscriber<PrescriptionListResponse>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // The flag is also cleared on error, since while it stays true the scroll listener never
        // requests the page again.
        activity.contentViewBinding.setLoading(false)
        MyprescriptionListActivity.handleLoadError(activity, e)
    }

    override fun onNext(responseModel: PrescriptionListResponse) {
        super.onNext(responseModel)
        activity.contentViewBinding.setLoading(false)
        if (responseModel.success) {
            MyprescriptionListActivity.showPrescriptions(activity, responseModel)
        } else {
            activity.handleResponse(responseModel)
        }
    }
}
