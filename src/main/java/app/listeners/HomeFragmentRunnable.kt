/*
 * If the pager's first page is a HomeFragment, rebuilds its screen and updates tabs for position
 * 0; otherwise it does nothing.
 */
package app.listeners

import app.deals.HomeFragment
import com.jalrivio.activities.HomeActivity

//
//	Home update tab
//

class HomeFragmentRunnable(private val activity: HomeActivity) : Runnable {

  override fun run() {
    val fragment = activity.homevpAdapter.getItem(0)
    if (fragment is HomeFragment) {
      fragment.setupHomeScreen()
      HomeActivity.updateTabsFor(activity, 0)
    }
  }
}
