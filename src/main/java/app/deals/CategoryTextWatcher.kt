package app.deals

import android.text.Editable
import android.text.TextWatcher
import app.adapter.CategoryFilter

/**
 * Forwards every edit of the categories screen's filter field to the category filter.
 */
class CategoryTextWatcher(val fragment: CategoriesFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        CategoryFilter(fragment.mAdapter).filter(charSequence)
    }
}
