/*
 * Handles the result of the email lookup started by EmailFocusListener, and reaches the activity
 * through that listener.
 */
package app.listeners

import android.content.Context
import app.cart.CustomerCheckResult
import app.logging.ApiSubscriber
import app.util.AppUtils
import com.jalrivio.activities.AddAddressActivity

//
//	Handles the customer check by email response
//
class CustomerCheckObserver(private val mListener: EmailFocusListener, mContext: Context, showLoader: Boolean) : ApiSubscriber<CustomerCheckResult>(mContext, showLoader) {
  override fun onError(e: Throwable) {
    super.onError(e)
    // Reverses the setEditable(true) call made before the request, even when the request fails.
    mListener.activity.mContentViewBinding.setEditable(false)
  }

  override fun onNext(checkResultModel: CustomerCheckResult) {
    super.onNext(checkResultModel)
    mListener.activity.mContentViewBinding.setEditable(false)
    // The keyboard is hidden and onCustomerExists is called only when the response succeeds and
    // reports an existing customer; otherwise nothing more happens.
    if (checkResultModel.success && checkResultModel.customerExists) {
      val root = mListener.activity.mContentViewBinding.root
      AppUtils.hideKeyboardFromView(root)
      AddAddressActivity.onCustomerExists(mListener.activity)
    }
  }

}
