/*
 * Runs the store search on the keyboard's action key: if the owner has an adapter, it filters it
 * with the trimmed search text and hides the keyboard. It returns true in every case, marking the
 * action as consumed even before the list exists.
 */
package app.deals

import android.view.KeyEvent
import android.view.View
import android.widget.Filter
import android.widget.TextView
import app.adapter.StoreSearchFilter
import app.util.AppUtils

class SearchEditorActionListener(storeListBottomSheet: StoreListBottomSheet) : TextView.OnEditorActionListener {
    val owner: StoreListBottomSheet = storeListBottomSheet

    override fun onEditorAction(
            textView : TextView?,
            actionId : Int,
            keyEvent : KeyEvent?,
    ): Boolean {
        owner.mAdapter?.let {
            val storeSearchFilter: Filter = StoreSearchFilter(it)
            val immutableText: String = owner.mContentViewBinding.searchInput.text.toString().trim()
            storeSearchFilter.filter(immutableText)
            val root : View = owner.mContentViewBinding.root
            AppUtils.hideKeyboardFromView(root)
        }
        return true
    }
}
