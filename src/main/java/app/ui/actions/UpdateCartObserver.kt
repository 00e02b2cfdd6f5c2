/*
 * Handles the reply to a cart update for a CartFragment. Each outcome sets the binding's enabled
 * flag to false. Errors go to the presenter, and a reply's message is toasted.
 */
package app.ui.actions

import android.content.Context
import com.jalrivio.activities.BaseActivity
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils.Toaster

class UpdateCartObserver(private val presenter: CartFragment, context: Context, showProgress: Boolean) : ApiSubscriber<ApiResponse>(context, showProgress) {

    override fun onNext(updateCartResponse: ApiResponse) {
        super.onNext(updateCartResponse)
        presenter.mFragmentContext.binding.setEnabled(false)
        Toaster.show(presenter.mFragmentContext.context!!, updateCartResponse.message)
        // On success the returned data is first handed to the hosting BaseActivity, then the
        // fragment refreshes; the cast throws if the context is not a BaseActivity.
        if (updateCartResponse.success) {
            (presenter.mFragmentContext.context as BaseActivity).handleData(updateCartResponse.data)
            presenter.mFragmentContext.refresh()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.mFragmentContext.binding.setEnabled(false)
        presenter.showError(e)
    }
}
