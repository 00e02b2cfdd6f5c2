/*
 * Handles the delete-from-compare response started by CompareRemoveListener and reaches the
 * compare activity through that listener's parent. Both outcomes set the binding's visible flag to
 * false and show a toast: the response message, or a generic error string when the call fails.
 */
package app.ui.actions

import android.content.Context
import app.logging.ApiSubscriber
import app.model.ApiResponse
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.CompareProductsActivity

/**
 * Observer that removes a product from the compare list.
 */
class RemoveFromCompareObserver(val parent: CompareRemoveListener, context: Context, showLoader: Boolean)
    : ApiSubscriber<ApiResponse>(context, showLoader) {
    override fun onNext(removeFromCompareList: ApiResponse) {
        super.onNext(removeFromCompareList)
        (parent.parent.mContext as CompareProductsActivity).binding.setVisible(false)
        ToastUtils.show(parent.parent.mContext, removeFromCompareList.message)
        // Only a successful removal reloads the compare products; otherwise the list on screen
        // stays as it was.
        if(removeFromCompareList.success) {
            (parent.parent.mContext as CompareProductsActivity).loadCompareProducts()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        (parent.parent.mContext as CompareProductsActivity).binding.setVisible(false)
        ToastUtils.show(parent.parent.mContext, parent.parent.mContext.getString(R.string.something_went_wrong))
    }
}
