/*
 * Receives the address form configuration and routes it back into AddEditAddressActivity. After
 * the base subscriber runs, both the error path and the result path call setEnabled(false) on the
 * binding, then hand off to a static helper on the activity.
 */
package app.listeners

import android.content.Context
import app.cart.AddressFormConfig
import app.logging.ApiSubscriber
import com.jalrivio.activities.AddEditAddressActivity

//
//	Handles the address form response
//
class AddEditAddressObserver(private val mActivity: AddEditAddressActivity, mContext: Context, showLoader: Boolean) : ApiSubscriber<AddressFormConfig>(mContext, showLoader) {
  override fun onError(e: Throwable) {
    super.onError(e)
    mActivity.binding.setEnabled(false)
    AddEditAddressActivity.onFetchError(mActivity, e)
  }

  override fun onNext(addressFormResponseModel: AddressFormConfig) {
    super.onNext(addressFormResponseModel)
    mActivity.binding.setEnabled(false)
    // Only a response whose success flag is set fills the form; any other response goes to
    // handleResponse.
    if (addressFormResponseModel.success) {
      AddEditAddressActivity.populateAddressForm(mActivity, addressFormResponseModel)
    } else {
      AddEditAddressActivity.handleResponse(mActivity, addressFormResponseModel)
    }
  }

}
