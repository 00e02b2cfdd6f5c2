/*
 * Shows the increment dialog for a given id as a child of the placeholder fragment, tagged with
 * the dialog class name.
 */
package app.ui.actions

import app.deals.IncrementDialogFragment
import app.deals.PlaceholderFragment

class IncrementDialogPresenter {
    /**
     * Must be assigned before showIncrementDialog, or the lateinit access throws.
     */
    lateinit var parentFragment: PlaceholderFragment

    fun showIncrementDialog(incrementId: String) {
        val incrementDialogFragment = IncrementDialogFragment.newInstance(incrementId)
        incrementDialogFragment.show(parentFragment.childFragmentManager, IncrementDialogFragment::class.java.simpleName)
    }
}
