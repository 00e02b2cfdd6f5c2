/*
 * Smoothly scrolls the product details page to a position found by adding the scroll view's top
 * offset to emptyText's top offset.
 */
package app.ui.actions

class ScrollToMoreInfoRunnable(val host: ProductDetailsPresenter) : Runnable {
    override fun run() {
        val top = host.activity.mContentViewBinding.scrollView.top + host.activity.mContentViewBinding.emptyText.top
        host.activity.mContentViewBinding.scrollView.smoothScrollTo(0, top)
    }
}
