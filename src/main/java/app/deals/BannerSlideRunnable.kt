package app.deals

/**
 * One step of the category banner slider, run on the UI thread. The pager moves forward to the
 * last banner, then back to the first, and so on.
 */
internal class BannerSlideRunnable(private val task: SubCategoryFragment.BannerSliderTask) : Runnable {
    override fun run() {
        val pager = task.mViewPager
        if (task.pageCount <= 1) {
            return
        }
        if (task.scrollForward && pager.currentItem >= task.pageCount - 1) {
            task.scrollForward = false
        } else if (!task.scrollForward && pager.currentItem <= 0) {
            task.scrollForward = true
        }
        pager.setCurrentItem(if (task.scrollForward) pager.currentItem + 1 else pager.currentItem - 1, true)
    }
}
