/*
 * Copies the spinner's selected item, as text, into HelpDialogFragment's formState.suffixLabel.
 */
package app.deals

import android.view.View
import android.widget.AdapterView

class SelectedItemListener(val fragment: HelpDialogFragment) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Throws if formState is null at the time of the selection.
        fragment.mContentViewBinding.formState!!.suffixLabel = parent.selectedItem.toString()
    }
}
