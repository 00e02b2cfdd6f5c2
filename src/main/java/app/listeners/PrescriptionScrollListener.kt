package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.activities.MyprescriptionListActivity

class PrescriptionScrollListener(private val activity: MyprescriptionListActivity)
    : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lastVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Reloads only when idle, more prescriptions exist, and one of the last two rows is
        // visible. With 10 loaded, that is position 8 or 9.
        if (!activity.contentViewBinding.loading!!
            && activity.contentViewBinding.model!!.prescriptions.size < activity.contentViewBinding.model!!.totalCount
            && lastVisibleItemPosition > activity.contentViewBinding.model!!.prescriptions.size - 3
        ) {
            activity.reloadPrescriptions()
        }
    }
}
