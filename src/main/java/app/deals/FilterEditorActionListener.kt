/*
 * Filters the category grid when the search field's editor action fires. It wraps the fragment's
 * adapter in a CategoryFilter, filters with the trimmed query, hides the keyboard and returns true
 * to consume the action.
 */
package app.deals

import android.view.KeyEvent
import android.widget.TextView
import app.adapter.CategoryFilter
import app.util.AppUtils

class FilterEditorActionListener(val fragment: CategoriesFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val filter = CategoryFilter(fragment.mAdapter)
        filter.filter(
                fragment.mContentViewBinding.searchInput.text.toString().trim()
        )
        AppUtils.hideKeyboardFromView(fragment.mContentViewBinding.root)
        return true
    }
}
