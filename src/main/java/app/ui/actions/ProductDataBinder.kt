package app.ui.actions

import android.os.Handler
import android.view.View
import app.deals.FragmentDismissRunnable
import app.deals.StoreListBottomSheet
import app.model.item.Store
import app.util.AppUtils

/**
 * Hands a chosen store to the sheet's host, updates the host's store card
 * and runs the sheet's follow-up action after a short delay.
 */
class ProductDataBinder(private val mContext: StoreListBottomSheet) {

    fun bindData(data: Store) {
        val binding = mContext.mContentViewBinding
        AppUtils.hideKeyboardFromView(binding.root)
        // Skipped when the sheet has no shipping host. The delayed dismiss below still runs.
        mContext.mContext.apply {
            selectedStore = data
            val cb = mContentViewBinding
            // Card visibility and the first flag follow whether a store is now selected.
            if (selectedStore != null) {
                cb.secondCardView.visibility = View.VISIBLE
                cb.mCardModel!!.storePickup.set(true)
            } else {
                cb.secondCardView.visibility = View.GONE
                cb.mCardModel!!.storePickup.set(false)
            }
            shippingMethodListener.onResponse(data)
            cb.setOptionsModel(data)
            cb.mCardModel!!.storePickup.set(true)
        }
        // Closes the sheet 300 ms later. Handler() uses the calling thread's looper.
        Handler().postDelayed(FragmentDismissRunnable(mContext), 300)
    }
}
