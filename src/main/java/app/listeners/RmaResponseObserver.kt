/*
 * Delivers the return options response to RMAActivity. Both outcomes call setLoading(false) after
 * the base subscriber runs, and errors go to onFetchError.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.troubleshoot.TroubleshootData
import com.jalrivio.activities.RMAActivity

//
//	Handles the return options response
//
class RmaResponseObserver(private val mActivity: RMAActivity, mContext: Context, showLoader: Boolean) : ApiSubscriber<TroubleshootData>(mContext, showLoader) {
  override fun onError(e: Throwable) {
    super.onError(e)
    mActivity.mContentViewBinding.setLoading(false)
    RMAActivity.onFetchError(mActivity, e)
  }

  override fun onNext(responseModel: TroubleshootData) {
    super.onNext(responseModel)
    mActivity.mContentViewBinding.setLoading(false)
    // Only a successful response binds the return options; any other response goes to
    // handleResponse.
    if (responseModel.success) {
      RMAActivity.bindReturnOptions(mActivity, responseModel)
    } else {
      mActivity.handleResponse(responseModel)
    }
  }

}
