/*
 * Handles the sign-up response for LoginAndSignUpActivity. Errors call setActive(false) and show a
 * dialog. A response calls setActive(false), shows its message, and closes the bottom sheet before
 * any success handling.
 */
package app.listeners

import android.content.Context
import app.cart.CustomerProfile
import app.logging.ApiSubscriber
import app.util.ToastUtils
import com.jalrivio.activities.LoginAndSignUpActivity

//
//	Handles the sign up response
//
class SignUpObserver(private val mActivity: LoginAndSignUpActivity, mContext: Context, showLoader: Boolean) : ApiSubscriber<CustomerProfile>(mContext, showLoader) {
  override fun onError(e: Throwable) {
    super.onError(e)
    mActivity.mContentViewBinding.setActive(false)
    mActivity.showErrorDialog(e)
  }

  override fun onNext(signUpResponseModel: CustomerProfile) {
    super.onNext(signUpResponseModel)
    mActivity.mContentViewBinding.setActive(false)
    // The server message is shown whether or not sign-up succeeded.
    ToastUtils.show(mActivity, signUpResponseModel.message)
    // The bottom sheet is dismissed only when it exists and is visible.
    if (null != mActivity.bottomSheetFragment && mActivity.bottomSheetFragment != null && mActivity.bottomSheetFragment!!.isVisible) {
      mActivity.bottomSheetFragment!!.dismiss()
    }
    // Only success saves the profile to preferences and finishes the activity; a failure leaves
    // the user on the screen.
    if (signUpResponseModel.success) {
      mActivity.saveCustomerPreferences(signUpResponseModel)
      mActivity.finishWithSuccess()
    }
  }

}
