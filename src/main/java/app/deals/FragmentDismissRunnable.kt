/*
 * Runnable that dismisses the given StoreListBottomSheet each time it runs.
 */
package app.deals

class FragmentDismissRunnable(private val fragment: StoreListBottomSheet) : Runnable {

    override fun run() {
        fragment.dismiss()
    }
}
