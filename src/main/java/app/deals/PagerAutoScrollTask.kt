package app.deals

internal class PagerAutoScrollTask(
    private val holder: HomeFragment.AutoScrollTask) : Runnable {
    override fun run() {

        // Wraps from the last page to the first; with pageCount 3, page 2 goes to 0.
        if (holder.viewPager.currentItem == holder.pageCount - 1) {
            holder.viewPager.setCurrentItem(0)
        } else {
            // A set flag holds the current page for one tick, then clears itself.
            if (holder.enabled) {
                holder.viewPager.setCurrentItem(holder.viewPager.currentItem)
                holder.enabled = false
            } else {
                holder.viewPager.setCurrentItem(holder.viewPager.currentItem + 1)
            }
        }
    }
}
