/*
 * Repeating tick that steps the presenter's quantity counter, shows it, and reposts itself with a
 * shrinking delay, so each step comes sooner than the last.
 */
package app.ui.actions

class CounterRunnable(val owner: ProductDetailsPresenter) : Runnable {

    override fun run() {
        if (owner.increasing) {
            // Post-increment shows the value before the step: a counter of 5 displays "5" and is
            // left at 6.
            owner.activity.mContentViewBinding.viewState!!.qty = (owner.counter++).toString()

        } else {
            owner.activity.mContentViewBinding.viewState!!.qty = (owner.counter--).toString()

        }
        owner.handler.postDelayed(this, owner.delayMs.toLong())
        // The delay drops by 5 per tick while above 80, e.g. 100, 95, 90, 85, 80, and then stays.
        if (owner.delayMs > 80) {
            owner.delayMs -= 5
        }
    }
}
