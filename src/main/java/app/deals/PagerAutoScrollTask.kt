/*
 * Runnable that moves the held view pager one page forward and wraps from the last page back to
 * the first.
 */
package app.deals

internal class PagerAutoScrollTask(
    private val holder: HomeFragment.AutoScrollTask) : Runnable {
    override fun run() {

        // With pageCount 3, page 2 goes to page 0.
        if (holder.mViewPager.currentItem == holder.pageCount - 1) {
            holder.mViewPager.setCurrentItem(0)
        } else {
            // A set scrollForward flag skips one step: the pager stays put and the flag is
            // cleared, so the next run advances.
            if (holder.scrollForward) {
                holder.mViewPager.setCurrentItem(holder.mViewPager.currentItem)
                holder.scrollForward = false
            } else {
                holder.mViewPager.setCurrentItem(holder.mViewPager.currentItem + 1)
            }
        }
    }
}
