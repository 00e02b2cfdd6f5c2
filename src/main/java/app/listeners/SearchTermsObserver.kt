/*
 * Delivers the search terms response to SearchTermsActivity. Each outcome runs the base subscriber
 * and calls setShowToolbar(false) on the binding, then passes the result or the error to a static
 * activity helper.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.model.dto.TermListResponse
import com.jalrivio.activities.SearchTermsActivity

//
//	Handles the search terms response
//
class SearchTermsObserver(private val mActivity: SearchTermsActivity, mContext: Context, showLoader: Boolean) : ApiSubscriber<TermListResponse>(mContext, showLoader) {
  override fun onError(e: Throwable) {
    super.onError(e)
    mActivity.getContentViewBinding().setShowToolbar(false)
    SearchTermsActivity.onFetchError(mActivity, e)
  }

  override fun onNext(searchTermsResponseModel: TermListResponse) {
    super.onNext(searchTermsResponseModel)
    mActivity.getContentViewBinding().setShowToolbar(false)
    // A successful response is shown as terms, and an unsuccessful one goes to handleResponse.
    if (searchTermsResponseModel.success) {
      SearchTermsActivity.showTerms(mActivity, searchTermsResponseModel)
    } else {
      SearchTermsActivity.handleResponse(mActivity, searchTermsResponseModel)
    }
  }

}
