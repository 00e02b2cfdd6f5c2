/*
 * Shows the soft keyboard for the query input whenever the watched view gains focus; losing focus
 * does nothing.
 */
package app.search

import android.view.View
import app.util.AppUtils

class SearchFocusListener(val search: MaterialSearchView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) AppUtils.showKeyboard(search.mBinding.queryInput)
    }
}
