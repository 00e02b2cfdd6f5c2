/*
 * Sets the title text to the profile label when the app bar is fully collapsed and blanks it once
 * it expands again.
 */
package app.listeners

import com.google.android.material.appbar.AppBarLayout
import com.jalrivio.R
import com.jalrivio.activities.DashboardActivity

class DashboardOffsetListener(
    private val activity: DashboardActivity)
    : AppBarLayout.OnOffsetChangedListener {

    private var titleShown : Boolean = false
    private var totalScrollRange: Int = -1 // minus 1 as its a default value

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The range is read on the first call and cached; later layout changes to it are not
        // picked up.
        if (totalScrollRange == -1) totalScrollRange = appBarLayout.totalScrollRange

        // With a range of 300, an offset of -300 sums to 0, meaning fully collapsed.
        if (totalScrollRange + verticalOffset == 0) {
            activity.titleView.text = activity.resources.getString(R.string.label_profile)
            titleShown = true
        } else if (titleShown) {
            activity.titleView.text = " "
            titleShown = false
        }
    }
}
