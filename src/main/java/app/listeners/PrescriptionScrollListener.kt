/*
 * Loads more prescriptions when the scroll state changes with no load running, fewer prescriptions
 * held than totalCount, and the last visible row among the final two.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.MyprescriptionListActivity

class PrescriptionScrollListener(private val activity: MyprescriptionListActivity)
    : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lastVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // getProductCatalog() holds the loaded prescriptions. With 30 of 45 held, positions 28 and
        // 29 pass position > 27, and the !! calls throw if the values are unset.
        if (!activity.contentViewBinding.getLoading()!!
            && activity.contentViewBinding.getProductCatalog()!!.prescriptions.size < activity.contentViewBinding.getProductCatalog()!!.totalCount
            && lastVisibleItemPosition > activity.contentViewBinding.getProductCatalog()!!.prescriptions.size - 3
        ) {
            MyprescriptionListActivity.reloadPrescriptions(activity)
        }
    }
}
