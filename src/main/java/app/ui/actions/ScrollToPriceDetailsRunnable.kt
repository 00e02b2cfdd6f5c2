package app.ui.actions

class ScrollToPriceDetailsRunnable(val fragment: CartFragment) : Runnable {

    override fun run() {
        val scrollViewY = fragment.fragmentContext.contentBinding().scrollView.top
        val tvY = fragment.fragmentContext.contentBinding().priceDetailsHeading.top
        fragment.fragmentContext.contentBinding().scrollView.smoothScrollTo(0, scrollViewY + tvY)
    }
}
