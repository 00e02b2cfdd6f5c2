/*
 * Delivers the store configuration to SplashScreenActivity. Errors go to onFetchError after the
 * base subscriber runs.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.parcel.StoreConfig
import com.jalrivio.activities.SplashScreenActivity

//
//	Handles the store config response
//
class SplashObserver(private val mActivity: SplashScreenActivity, mContext: Context, showLoader: Boolean) : ApiSubscriber<StoreConfig>(mContext, showLoader) {
  override fun onError(e: Throwable) {
    super.onError(e)
    SplashScreenActivity.onFetchError(mActivity, e)
  }

  override fun onNext(responseModel: StoreConfig) {
    super.onNext(responseModel)
    if (responseModel.success) {
      // Progress is turned visible before the loaded config is handed on, and only on success; an
      // unsuccessful response goes to handleResponse instead.
      SplashScreenActivity.setProgressVisible(mActivity, true)
      SplashScreenActivity.onStoreConfigLoaded(mActivity, responseModel)
    } else {
      mActivity.handleResponse(responseModel)
    }
  }

}
