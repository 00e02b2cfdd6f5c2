/*
 * Smoothly scrolls to scroll.top plus priceView.top, read when it runs: for example, 40 + 600
 * scrolls to 640.
 */
package app.ui.actions

class ScrollToPriceDetailsRunnable(val fragment: CartFragment) : Runnable {

    override fun run() {
        val scrollViewY = fragment.fragmentContext.contentBinding().scroll.top
        val tvY = fragment.fragmentContext.contentBinding().priceView.top
        fragment.fragmentContext.contentBinding().scroll.smoothScrollTo(0, scrollViewY + tvY)
    }
}
