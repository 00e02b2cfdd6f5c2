/*
 * Smoothly scrolls the cart's scroll view to scroll.top plus titleView.top; for example 40 and 600
 * give a target y of 640.
 */
package app.ui.actions

internal class ScrollToDiscountRunnable(f: CartFragment) : Runnable {

    val owner: CartFragment?

    init {
        this.owner = f
    }

    override fun run() {
        val x = owner!!.fragment.binding.scroll.top
        val y = owner!!.fragment.binding.titleView.top
        owner!!.fragment.binding.scroll.smoothScrollTo(0, x + y)

    }
}
