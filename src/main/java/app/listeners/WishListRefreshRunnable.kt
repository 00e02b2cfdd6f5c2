/*
 * Reloads the given fragment when run; the cast throws unless it is a non-null WishListFragment.
 */
package app.listeners

import androidx.fragment.app.Fragment
import app.deals.WishListFragment

//
//	Wish List update tab
//

class WishListRefreshRunnable(private val fragment: Fragment?) : Runnable {

  override fun run() {
    (fragment as WishListFragment).reload()
  }
}
