package app.deals

import android.os.Handler

internal class BannerAutoScroll(
    private val owner: HomeFragment
) : Runnable {

    override fun run() {
        owner.mContentViewBinding.viewPager.apply {
            // pendingRequests is used as the page index. It advances by one each tick and goes
            // back to 0 after the last page of the adapter.
            if (owner.pendingRequests + 1 >= (adapter?.count ?: 0))
                owner.pendingRequests = 0
            else
                owner.pendingRequests++

            setCurrentItem(
                owner.pendingRequests,
                true
            )
        }
        // The runnable reschedules itself, so it keeps running until it is removed from the
        // handler.
        owner.handler?.postDelayed(this, owner.refreshIntervalMs.toLong())
    }

}
