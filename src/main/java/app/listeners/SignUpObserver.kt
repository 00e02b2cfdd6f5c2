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
    mActivity.getContentViewBinding().isLoading = false
    LoginAndSignUpActivity.onErrorReceived(mActivity, e)
  }

  override fun onNext(signUpResponseModel: CustomerProfile) {
    super.onNext(signUpResponseModel)
    mActivity.getContentViewBinding().isLoading = false
    // The server message is shown whatever the outcome, and any visible bottom sheet is closed
    // before success is checked.
    ToastUtils.show(mActivity, signUpResponseModel.message)
    if (null != mActivity.bottomSheetFragment && mActivity.getBottomSheetFragment() != null && mActivity.getBottomSheetFragment().isVisible) {
      mActivity.getBottomSheetFragment().dismiss()
    }
    // Only a successful sign-up stores the customer and then finishes via finishWithSuccess.
    if (signUpResponseModel.success) {
      LoginAndSignUpActivity.onCustomerLoaded(mActivity, signUpResponseModel)
      mActivity.finishWithSuccess()
    }
  }

}
