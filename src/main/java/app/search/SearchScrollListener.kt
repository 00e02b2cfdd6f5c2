/*
 * One shared listener that hides the soft keyboard on every scroll change of a nested scroll view.
 */
package app.search

import androidx.core.widget.NestedScrollView
import app.util.AppUtils

object SearchScrollListener : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        AppUtils.hideKeyboardFromView(view)
    }
}
